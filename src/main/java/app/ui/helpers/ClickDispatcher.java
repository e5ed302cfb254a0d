package app.ui.helpers;

import android.view.View;

import app.ratings.ui.RateUsDialog;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // kind fixes the type target must have: 1 is RateUsDialog. A mismatch throws
        // ClassCastException on click. (The BitLabs web activity and Intercom help-center kinds
        // were cut: those SDKs are not here.)
        switch (kind) {
            case 1:
                RateUsDialog dialog = (RateUsDialog) target;
                dialog.dismiss();
                break;
        }
    }
}
