/*
 * Routes clicks from several screens through one View.OnClickListener. The constructor stores a
 * target object and an integer kind, and onClick casts target to the type that kind expects before
 * calling into it. Kinds 0 to 6 each name a type, and every other kind, including negative ones,
 * falls to the default branch. A target that does not match its kind is not caught when the
 * listener is built; it throws ClassCastException only when the view is clicked.
 */
package app.buyproduct;

import android.view.View;

import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding;
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment;
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity;
import io.intercom.android.sdk.homescreen.NewConversationCardViewHolder;

import app.purchases.PurchaseStatusDialogFragment;
import app.util.ExternalLinks;
import app.withdraw.WithdrawStep2Fragment;
import app.withdraw.container.ContainerEffect;
import app.withdraw.step4.WithdrawStep4Fragment;
import app.withdraw.container.WithdrawFormContainerFragment;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Held as Object so one class can serve every kind; its runtime type must match the branch
     * that kind selects.
     */
    public final Object target;
    /**
     * Selects the switch branch; for example, kind 3 makes onClick treat target as a
     * WithdrawStep2Fragment and ask its form container to proceed.
     */
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BuyProductDialog dialog = (BuyProductDialog) target;
                // The view model shows progress at once, then buys in its own scope, so the
                // purchase does not depend on the dialog's view.
                dialog.getViewModel().buyProduct(dialog.getProduct());
                break;
            }
            case 1: {
                PurchaseStatusDialogFragment dialog = (PurchaseStatusDialogFragment) target;
                // Hands the dialog and a fixed help-article URL to ExternalLinks.openUrl; nothing
                // else happens on this click.
                ExternalLinks.openUrl(dialog,
                        "https://intercom.help/sample-app/en/articles/6254537-sold-pass-not-received");
                break;
            }
            case 2: {
                WithdrawFormContainerFragment fragment = (WithdrawFormContainerFragment) target;
                // Sends the back effect to the container's view model instead of handling it in
                // this fragment.
                fragment.getViewModel().onIntent(ContainerEffect.BackClicked.INSTANCE);
                break;
            }
            case 3: {
                WithdrawStep2Fragment fragment = (WithdrawStep2Fragment) target;
                // Steps 2 and 4 advance the same way, through their form container's proceed, so
                // both branches share the container's logic.
                fragment.getFormContainer().proceed();
                break;
            }
            case 4: {
                WithdrawStep4Fragment fragment = (WithdrawStep4Fragment) target;
                fragment.getFormContainer().proceed();
                break;
            }
            case 5: {
                ArticleFragment fragment = (ArticleFragment) target;
                // Passes the fragment and the clicked view to the static method l; this branch
                // adds no logic of its own.
                ArticleFragment.l(fragment, view);
                break;
            }
            case 6: {
                IntercomActivityArticleSearchBinding binding = (IntercomActivityArticleSearchBinding) target;
                IntercomArticleSearchActivity.k(binding, view);
                break;
            }
            // Catches every kind other than 0 to 6, so a new kind added without its own case lands
            // here and fails the cast unless its target is a NewConversationCardViewHolder.
            default: {
                NewConversationCardViewHolder viewHolder = (NewConversationCardViewHolder) target;
                NewConversationCardViewHolder.a(viewHolder, view);
                break;
            }
        }
    }
}
