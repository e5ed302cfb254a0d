package app.ui.hilt;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.purchases.PurchasesFragment;
import app.survey.AcceptVpnWarningTask;
import app.survey.VpnWarningDialog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shared click listener. kind decides how target is cast, so a target whose type does not fit its
 * kind throws ClassCastException on click. Kind 0 confirms the VPN warning, kind 1 closes the
 * purchases screen; the kinds of screens not built (and the Intercom one) were cut.
 */
public final class OnClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public OnClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                VpnWarningDialog fragment = (VpnWarningDialog) target;
                // Runs AcceptVpnWarningTask in a scope taken from the fragment.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AcceptVpnWarningTask(fragment, null));
                break;
            }
            case 1: {
                PurchasesFragment fragment = (PurchasesFragment) target;
                fragment.dismiss();
                break;
            }
        }
    }
}
