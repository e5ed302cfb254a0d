package app.ui.hilt;

import android.view.View;

import androidx.fragment.app.k0_2;

import app.purchases.PurchasesFragment;

import callbacks.Action;

import com.dorvotia.ui_kit.common_list_item.CommonListItem;

import coroutines.Launcher;

import io.intercom.android.sdk.helpcenter.collections.FullHelpCenterViewHolder;

import reflect.Property;

/**
 * Shared click listener. kind decides how target is cast, so a target whose type does not fit its
 * kind throws ClassCastException on click.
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
                ConfirmDialog fragment = (ConfirmDialog) target;
                Property<Object>[] properties = ConfirmDialog.delegatedProperties;
                // Runs ConfirmTask in a scope taken from the fragment.
                Launcher.launch(k0_2.m(fragment), null, 0, new ConfirmTask(fragment, null), 3, null);
                break;
            }
            case 1: {
                PurchasesFragment fragment = (PurchasesFragment) target;
                int i = PurchasesFragment.FLAGS;
                fragment.m(false, false);
                break;
            }
            case 2: {
                Action action = (Action) target;
                int i = CommonListItem.DEFAULT_FLAGS;
                action.invoke();
                break;
            }
            // Any kind other than 0, 1 or 2 ends here and expects a FullHelpCenterViewHolder.
            default:
                FullHelpCenterViewHolder.a((FullHelpCenterViewHolder) target, view);
                break;
        }
    }
}
