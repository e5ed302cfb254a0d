/*
 * Closes the withdraw form container fragment when a dialog button is clicked, keeping a reference
 * to that fragment for as long as the listener lives.
 */
package app.withdraw.container;

import android.content.DialogInterface;

/**
 * Dismisses the fragment for any button index passed.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final WithdrawFormContainerFragment fragment;

    public DismissClickListener(WithdrawFormContainerFragment withdrawFormContainerFragment) {
        this.fragment = withdrawFormContainerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The close goes through the fragment rather than the dialogInterface argument, so which
        // dialog sent the click does not matter.
        this.fragment.dismiss();
    }
}
