package app.buyproduct;

import android.view.View;

import com.dorvotia.domain.products.data.Product;
import com.dorvotia.features.products.BuyProductViewModel;

import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding;
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment;
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity;
import io.intercom.android.sdk.homescreen.NewConversationCardViewHolder;

import app.purchases.PurchaseStatusDialogFragment;
import app.withdraw.WithdrawStep2Fragment;
import app.withdraw.container.ContainerEffect;
import app.withdraw.form.WithdrawFormContainer;
import app.withdraw.step.WithdrawStepFragment;
import app.withdraw2.WithdrawFormContainerFragment;

import coroutines.Launcher;

import flow.MutableValue;

import links.Browser;

import reflect.Property;

import scope.ScopeProvider;

/**
 * Shared click listener for several screens. kind decides how target is cast, so target must have
 * the type expected by its kind or onClick throws ClassCastException. Negative kinds and kinds
 * above 6 take the default branch.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BuyProductDialog this_with = (BuyProductDialog) target;
                BuyProductDialog.Companion companion = BuyProductDialog.Companion;
                BuyProductViewModel viewModel = this_with.getViewModel();
                Product product = this_with.getProduct2();
                MutableValue<BuyProductViewModel.State> state = viewModel.state;
                // The state is written synchronously, before the purchase job is launched, so
                // observers see it before the job runs.
                state.setValue(BuyProductViewModel.State.copy(state.getValue(), true, false, false, null, null, 28));
                // The job runs in the view model's scope, so it does not depend on the dialog's
                // view.
                Launcher.launch(ScopeProvider.scopeOf(viewModel), null, 0, new BuyProductJob(viewModel, product, null), 3, null);
                break;
            }
            case 1: {
                PurchaseStatusDialogFragment this_with = (PurchaseStatusDialogFragment) target;
                int i = PurchaseStatusDialogFragment.DEFAULT_INT;
                // Opens a fixed help article from this dialog.
                Browser.openUrl(this_with,
                        "https://intercom.help/sample-app/en/articles/6254537-sold-pass-not-received");
                break;
            }
            case 2: {
                WithdrawFormContainerFragment this_with = (WithdrawFormContainerFragment) target;
                WithdrawFormContainerFragment.CompanionObject companionObject = WithdrawFormContainerFragment.Companion;
                // Sends the success effect to the container's view model instead of handling it in
                // this fragment.
                this_with.getViewModel().send(ContainerEffect.ShowSuccess.INSTANCE);
                break;
            }
            case 3: {
                WithdrawStep2Fragment this_with = (WithdrawStep2Fragment) target;
                Property<Object>[] properties = WithdrawStep2Fragment.delegatedProperties;
                ((WithdrawFormContainer) this_with.formContainer.getValue()).proceed();
                break;
            }
            case 4: {
                WithdrawStepFragment this_with = (WithdrawStepFragment) target;
                Property<Object>[] properties = WithdrawStepFragment.delegatedProperties;
                ((WithdrawFormContainer) this_with.formContainer.getValue()).proceed();
                break;
            }
            case 5: {
                ArticleFragment this_with = (ArticleFragment) target;
                ArticleFragment.l(this_with, view);
                break;
            }
            case 6: {
                IntercomActivityArticleSearchBinding binding = (IntercomActivityArticleSearchBinding) target;
                IntercomArticleSearchActivity.k(binding, view);
                break;
            }
            default: {
                NewConversationCardViewHolder viewHolder = (NewConversationCardViewHolder) target;
                NewConversationCardViewHolder.a(viewHolder, view);
                break;
            }
        }
    }
}
