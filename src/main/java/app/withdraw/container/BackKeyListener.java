/*
 * Dialog key listener that turns a released back key into a BackClicked intent on the withdraw
 * fragment's view model, and consumes the key.
 */
package app.withdraw.container;

import android.content.DialogInterface;
import android.view.KeyEvent;


public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final WithdrawFormContainerFragment fragment;

    public BackKeyListener(WithdrawFormContainerFragment withdrawFormContainerFragment) {
        this.fragment = withdrawFormContainerFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Back key released
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            // Other keys, and the back key's ACTION_DOWN, return false so the dialog handles them
            // as usual.
            return false;
        }
        this.fragment.getViewModel().onIntent(ContainerEffect.BackClicked.INSTANCE);
        // Returning true stops the dialog's default back handling, leaving it to the view model to
        // decide what happens.
        return true;
    }
}
