package app.shimmer;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode selects the action; mode 0 runs a Kotlin () -> Unit target. The SDK modes (CPX web view,
 * Intercom) and screens not in this app were cut.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public MultiActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((Function0<Unit>) this.target).invoke();
                return;
        }
    }
}
