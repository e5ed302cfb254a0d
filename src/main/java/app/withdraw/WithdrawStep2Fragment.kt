package app.withdraw

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.viewModels
import app.buyproduct.ActionClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorvotia.R
import ui.binding.WithdrawStep2FragmentBinding
import com.dorvotia.features.purchases.withdraw.steps.step_2.presentation.WithdrawStep2ViewModel
import purchases.PurchaseActionListener
import purchases.PurchaseClickListener
import uistate.UiStateBinder
import withdrawform.WithdrawFormContainer

class WithdrawStep2Fragment : BaseStepFragment(R.layout.withdraw_step_2_fragment) {

    private val viewModel by viewModels<WithdrawStep2ViewModel>()

    /**
     * The parent fragment must be a WithdrawFormContainer; the cast runs on first access and fails
     * if there is no parent or it is another type.
     */
    private val formContainer by lazy { parentFragment as WithdrawFormContainer }

    private val binding by viewBinding(WithdrawStep2FragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            confirm.setOnCheckedChangeListener(ConfirmCheckChangeListener(this@WithdrawStep2Fragment))
            actionButton.setOnClickListener(ActionClickListener(this@WithdrawStep2Fragment, 3))
            tip.setOnClickListener(PurchaseClickListener(this@WithdrawStep2Fragment, 2))
            // Without LinkMovementMethod, links in the text are shown but don't respond to taps.
            link.movementMethod = LinkMovementMethod.getInstance()
            description.setOnClickListener(PurchaseActionListener(this@WithdrawStep2Fragment, binding, 1))
        }
        UiStateBinder.bind<WithdrawStep2UiState>(this@WithdrawStep2Fragment, viewModel, ::render)
    }

    private fun render(state: WithdrawStep2UiState) {
        with(binding) {
            // The button's opacity and clickability both come from the same state, so they always
            // change together.
            actionButton.alpha = state.alpha
            actionButton.isEnabled = state.enabled
        }
    }
}
