/*
 * Shows the multi-step withdraw form as a full-screen dialog whose child container holds one step
 * fragment at a time. Calls to proceed and onBuyProduct become view model intents. The view model
 * answers with state, drawn into the progress bar and back button, and with events handled here.
 * StepAdvance builds the next step from the current fragment's class, NavigateBack pops it,
 * Dismiss and FormCompleted close the dialog, and the close paths ask for confirmation first.
 */
package app.withdraw.container

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import app.buyproduct.ActionClickListener
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorvotia.R
import com.dorvotia.databinding.WithdrawFormContainerBinding
import com.dorvotia.domain.products.data.Product
import com.dorvotia.features.purchases.RobuxPurchase
import app.withdraw.container.ContainerEvent as WithdrawFormContainerEvents
import com.dorvotia.features.purchases.withdraw.container.presentation.WithdrawFormContainerViewModel
import com.dorvotia.features.purchases.withdraw.WithdrawFormContainer
import extensions.observe
import javax.inject.Inject

class WithdrawFormContainerFragment : BaseHiltFragment(R.layout.withdraw_form_container),
    WithdrawFormContainer {

    @Inject
    lateinit var nextFragmentProvider: NextFragmentProviders

    val binding by viewBinding(WithdrawFormContainerBinding::bind)
    val viewModel by viewModels<WithdrawFormContainerViewModel>()
    override val product: Product by lazy {
        // Arguments must hold a Product under PRODUCT_KEY, or the first access throws.
        requireArguments().getParcelable<Product>(PRODUCT_KEY)!!
    }

    override fun onBuyProduct(purchase: RobuxPurchase) {
        // Publishes the purchase to the parent's listener for the "buyProduct" request key, under
        // the bundle key "purchase".
        setFragmentResult(
            "buyProduct",
            bundleOf("purchase" to purchase)
        )
        viewModel.onIntent(ContainerEffect.FormCompleted)
    }

    override fun proceed() {
        viewModel.onIntent(ContainerEffect.StepCompleted)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Key presses, back included, reach BackKeyListener before the dialog's own handling.
        dialog.setOnKeyListener(BackKeyListener(this))
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before onCreateDialog builds the dialog, for the full-screen
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.back.setOnClickListener(ActionClickListener(this, 2))
        binding.close.setOnClickListener {
            showCloseDialog()
        }

        observe(viewModel, ::render, ::handleEvent)
    }

    private fun render(state: WithdrawFormContainerUiState) {
        // Animates the progress indicator to the step value; when back is not allowed the button
        // stays in the layout but is hidden.
        binding.progress.setProgressCompat(state.step, true)
        binding.back.isInvisible = !state.backVisible
    }

    private fun handleEvent(event: WithdrawFormContainerEvents) {
        when (event) {
            WithdrawFormContainerEvents.NavigateBack ->
                childFragmentManager.popBackStack()
            WithdrawFormContainerEvents.StepAdvance -> {
                // With no step shown yet, the null key yields the first step.
                val currentFragment = childFragmentManager.findFragmentById(R.id.withdrawContainer)
                // For example, with WithdrawStep2Fragment shown, its class maps to the
                // WithdrawStep3Fragment constructor, which is invoked to build a new instance.
                val nextFragment = nextFragmentProvider.providersByClass[currentFragment?.javaClass]
                    ?.invoke()
                // On the last step the mapping is null, so advancing does nothing.
                if (nextFragment != null) {
                    childFragmentManager.commit {
                        // Being on the back stack lets NavigateBack's popBackStack return to the
                        // previous step with the reverse animations.
                        addToBackStack(null)
                        setCustomAnimations(
                            R.anim.slide_in_start,
                            R.anim.slide_out_start,
                            R.anim.slide_in_end,
                            R.anim.slide_out_end
                        )
                        replace(R.id.withdrawContainer, nextFragment)
                    }
                }
            }

            WithdrawFormContainerEvents.Dismiss,
            WithdrawFormContainerEvents.FormCompleted -> {
                dismiss()
            }
            WithdrawFormContainerEvents.BackRequested -> {
                showCloseDialog()
            }
        }
    }

    fun showCloseDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.withdraw_container_close_dialog_message)
            .setPositiveButton(
                R.string.withdraw_container_close_dialog_positive_button_title,
                DismissClickListener(this)
            )
            .setNegativeButton(
                R.string.withdraw_container_close_dialog_negative_button_title,
                NoOpClickListener.INSTANCE
            ).show()
    }

    companion object {
        const val PRODUCT_KEY = "PRODUCT_KEY"
    }
}
