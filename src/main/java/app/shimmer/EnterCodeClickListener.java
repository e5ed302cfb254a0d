package app.shimmer;

import android.text.Editable;
import android.view.View;

import actions.SubmitCodeAction;

import com.dorvotia.features.enter_code.state.EnterCodeViewModel;

import consent.ViewModelScopes;

import coroutines.Launcher;

import flow.MutableValue;

import java.util.Objects;

import screens.EnterCodeFragment;

import strings.StringChecks;

import ui.binding.CodeInputBinding;

/**
 * Mode 0 forwards a row click. Any other mode submits the typed code. Owner and item are cast by
 * mode, so their types must match it.
 */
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
        String obj;
        switch (this.mode) {
            default:
                CodeInputBinding this_with = (CodeInputBinding) this.owner;
                EnterCodeFragment this$02 = (EnterCodeFragment) this.item;
                EnterCodeFragment.CompanionObject companionObject = EnterCodeFragment.Companion;
                Editable charSequence = this_with.codeInput.getText();
                if (charSequence == null) {
                    obj = null;
                } else {
                    obj = charSequence.toString();
                }
                // A null or blank entry is ignored, so no request starts and the view state stays
                // as is.
                if ((obj == null || StringChecks.isBlank(obj)) ? false : true) {
                    EnterCodeViewModel viewModel = (EnterCodeViewModel) this$02.viewModelDelegate.getValue();
                    // Fails here if the delegate yields null, before any state is touched.
                    Objects.requireNonNull(viewModel);
                    MutableValue<EnterCodeViewModel.ViewState> viewState = viewModel.viewState;
                    // The state is replaced before the submit is launched, so it is already set
                    // when the coroutine runs.
                    viewState.setValue(EnterCodeViewModel.ViewState.copy(viewState.getValue(), false, false, 2));
                    // The raw text is submitted without trimming, in the view model's scope.
                    Launcher.launch(ViewModelScopes.scopeOf(viewModel), null, 0, new SubmitCodeAction(viewModel, obj, null), 3, null);
                    return;
                }
                return;
            case 0:
                CommonInfoViewHolder commonInfoViewHolder = (CommonInfoViewHolder) this.owner;
                CommonInfoListUiItem commonInfoListUiItem = (CommonInfoListUiItem) this.item;
                commonInfoViewHolder.onItemClicked.invoke(commonInfoListUiItem.domainModel);
                return;
        }
    }
}
