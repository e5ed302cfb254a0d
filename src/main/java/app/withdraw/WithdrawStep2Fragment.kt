/*
 * Shows the second withdrawal step and keeps its action button in sync with the view model.
 * Changes to the confirm checkbox go to the view model. The observe call is given render as its
 * callback, and render applies each WithdrawStep2UiState to the button's alpha and enabled flag.
 */
package app.withdraw

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.viewModels
import app.buyproduct.ActionClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorvotia.R
import com.dorvotia.databinding.WithdrawStep2FragmentBinding
import com.dorvotia.features.purchases.withdraw.steps.step_2.presentation.WithdrawStep2ViewModel
import com.dorvotia.features.purchases.withdraw.WithdrawFormContainer
import extensions.observe

class WithdrawStep2Fragment : BaseStepFragment(R.layout.withdraw_step_2_fragment) {

    private val viewModel by viewModels<WithdrawStep2ViewModel>()

    /**
     * Cast lazily on first access, so that access fails if the parent fragment is missing or is
     * not a WithdrawFormContainer.
     */
    val formContainer by lazy { parentFragment as WithdrawFormContainer }

    private val binding by viewBinding(WithdrawStep2FragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            confirm.setOnCheckedChangeListener { _, checked -> viewModel.onConfirmChecked(checked) }
            actionButton.setOnClickListener(ActionClickListener(this@WithdrawStep2Fragment, 3))
            // Without this movement method, links in the text would not respond to taps.
            link.movementMethod = LinkMovementMethod.getInstance()
        }
        observe(viewModel, ::render)
    }

    private fun render(state: WithdrawStep2UiState) {
        with(binding) {
            actionButton.alpha = state.alpha
            actionButton.isEnabled = state.enabled
        }
    }
}
