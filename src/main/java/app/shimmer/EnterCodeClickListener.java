/*
 * Click handler whose mode picks the action. Every mode except 0 reads the typed code from a code
 * input binding and submits it through the fragment's view model. Mode 0 forwards a list item's
 * domain model to its view holder callback. owner and item hold different types per mode and are
 * cast on each click.
 */
package app.shimmer;

import android.text.Editable;
import android.view.View;

import actions.SubmitCodeAction;

import com.dorvotia.features.enter_code.state.EnterCodeViewModel;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Objects;

import app.entercode.EnterCodeFragment;

import kotlin.text.StringsKt;

import com.dorvotia.databinding.CodeInputBinding;

public final class EnterCodeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object item;

    public EnterCodeClickListener(Object owner, Object item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        String code;
        switch (this.mode) {
            // default is written first, but the switch still matches case 0 exactly, so only
            // nonzero modes reach this submit path.
            default:
                CodeInputBinding binding = (CodeInputBinding) this.owner;
                EnterCodeFragment fragment = (EnterCodeFragment) this.item;
                Editable text = binding.codeInput.getText();
                // getText may return null; a null or blank code is ignored and the view model is
                // left untouched.
                if (text == null) {
                    code = null;
                } else {
                    code = text.toString();
                }
                if (!(code == null || StringsKt.isBlank(code))) {
                    EnterCodeViewModel viewModel = fragment.viewModelDelegate.getValue();
                    Objects.requireNonNull(viewModel);
                    MutableStateFlow<EnterCodeViewModel.ViewState> viewState = viewModel.getMutableState();
                    // Copies the state with its first field set to false and refCodeEntered kept,
                    // and does so before launching, so the new state is set before
                    // SubmitCodeAction starts.
                    viewState.setValue(viewState.getValue().copy(false, viewState.getValue().getRefCodeEntered()));
                    // Runs in the view model's scope, so the submission is cancelled when the view
                    // model is cleared rather than when the fragment's view goes away.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitCodeAction(viewModel, code, null));
                    return;
                }
                return;
            // Same behaviour as mode 0 in CollectionItemClickListener.
            case 0:
                CommonInfoViewHolder commonInfoViewHolder = (CommonInfoViewHolder) this.owner;
                CommonInfoListUiItem commonInfoListUiItem = (CommonInfoListUiItem) this.item;
                commonInfoViewHolder.getOnItemClicked().invoke(commonInfoListUiItem.getDomainModel());
                return;
        }
    }
}
