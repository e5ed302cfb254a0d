/*
 * Runs the last withdraw form step. The fragment forwards input attachment and clicks to
 * WithdrawStep5ViewModel and applies each RenderState to its views. It turns events into either a
 * hand-off of the purchase to the parent form container or an error snackbar. The view model is
 * built from the injected componentProvider and the parent's product.
 */
package app.withdraw.step5

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import uiutils.ViewUtils
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorvotia.R
import com.dorvotia.databinding.WithdrawStep5FragmentBinding
import com.dorvotia.features.purchases.withdraw.WithdrawFormContainer
import extensions.observe
import javax.inject.Inject
import withdraw.step5.WithdrawStep5Event
import withdraw.step5.WithdrawStep5ViewModel
import withdraw.step5.WithdrawStep5ViewModelFactory

internal class WithdrawStep5Fragment : BaseFragment(R.layout.withdraw_step_5_fragment) {

    @Inject
    internal lateinit var componentProvider: WithdrawStep5ViewModel.ComponentProvider

    private val binding by viewBinding(WithdrawStep5FragmentBinding::bind)
    /**
     * The factory lambda runs on first access in onViewCreated, so componentProvider must already
     * be injected and the fragment attached to its parent.
     */
    private val viewModel by viewModels<WithdrawStep5ViewModel> {
        WithdrawStep5ViewModelFactory(
            componentProvider = componentProvider,
            product = product
        )
    }

    private val product by lazy { parentContainer.product }
    /**
     * Casts the parent fragment, so hosting this fragment under any other parent fails with
     * ClassCastException on first use.
     */
    private val parentContainer by lazy { parentFragment as WithdrawFormContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.gamePassInput.addOnEditTextAttachedListener { viewModel.onGamePassEditTextAttached(it) }

        binding.actionButton.setOnClickListener { viewModel.onActionClicked() }
        binding.watchVideo.setOnClickListener {
            viewModel.onWatchVideoClicked()
        }
        // Lets links inside the tip text respond to taps.
        binding.tip.movementMethod = LinkMovementMethod.getInstance()
        // Swallows touches on the content below while loading
        binding.blockingOverlay.setOnClickListener { }

        observe(viewModel, ::render, ::handleUiEvents)
    }

    private fun render(renderState: RenderState) = with(binding) {
        actionButton.alpha = renderState.alpha
        actionButton.isEnabled = renderState.enabled
        // While loading, the progress and overlay show and the input is disabled; a null errorText
        // sets the input error to null.
        progress.isVisible = renderState.loading
        blockingOverlay.isVisible = renderState.loading
        gamePassInput.isEnabled = !renderState.loading
        gamePassInput.error = renderState.errorText?.resolve(requireContext())
    }

    private fun handleUiEvents(uiEvent: WithdrawStep5Event) {
        when (uiEvent) {
            is WithdrawStep5Event.PurchaseSucceeded -> {
                parentContainer.onBuyProduct(uiEvent.purchase)
            }

            WithdrawStep5Event.PurchaseFailed -> {
                ViewUtils.showSnackbar(binding.root, R.string.error)
            }
        }
    }
}
