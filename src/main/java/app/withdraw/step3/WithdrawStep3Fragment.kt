/*
 * Step 3 of the withdraw form: each check box change goes to the view model as an event, each
 * rendered state enables and fades the button, and a click asks the parent form container to go
 * on. The parent must be a WithdrawFormContainer.
 */
package app.withdraw.step3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.withdraw.BaseStepFragment
import app.withdraw.step3.Step3Event
import app.withdraw.step3.ui.WithdrawStep3UiState
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorvotia.R
import com.dorvotia.databinding.WithdrawStep3FragmentBinding
import com.dorvotia.features.purchases.withdraw.WithdrawFormContainer
import com.dorvotia.features.purchases.withdraw.steps.step_3.presentation.WithdrawStep3ViewModel
import extensions.observe

/** Two boxes the user must tick before going on. */
class WithdrawStep3Fragment : BaseStepFragment(R.layout.withdraw_step_3_fragment) {

    private val viewModel by viewModels<WithdrawStep3ViewModel>()
    /**
     * Lazy, so the cast first runs on a click; a different parent throws ClassCastException at
     * that point.
     */
    private val formContainer by lazy { parentFragment as WithdrawFormContainer }
    private val binding by viewBinding(WithdrawStep3FragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            firstFlag.setOnCheckedChangeListener { _, checked -> viewModel.onEvent(Step3Event.FirstFlag(checked)) }
            secondFlag.setOnCheckedChangeListener { _, checked -> viewModel.onEvent(Step3Event.SecondFlag(checked)) }
            // The click listener fires only while the button is enabled, which render ties to
            // state.valid.
            actionButton.setOnClickListener { formContainer.proceed() }
        }
        observe(viewModel, ::render)
    }

    private fun render(state: WithdrawStep3UiState) = with(binding) {
        actionButton.alpha = state.buttonAlpha
        actionButton.isEnabled = state.valid
    }
}
