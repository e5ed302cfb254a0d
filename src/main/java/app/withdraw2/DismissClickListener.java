package app.withdraw2;

import android.content.DialogInterface;

/**
 * Calls l() on the fragment for any button index passed.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final WithdrawFormContainerFragment fragment;

    public DismissClickListener(WithdrawFormContainerFragment withdrawFormContainerFragment) {
        this.fragment = withdrawFormContainerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WithdrawFormContainerFragment this$0 = this.fragment;
        WithdrawFormContainerFragment.CompanionObject companionObject = WithdrawFormContainerFragment.Companion;
        this$0.l();
    }
}
