/*
 * Full-screen dialog for entering a referral code. The click listener gets the binding and this
 * fragment and runs the submit. The view model's state decides which controls show, and its events
 * either close the dialog or show the rejection's error code. Once a code has been entered, the
 * input and button hide, and an already-entered text shows instead.
 */
package app.entercode

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.shimmer.EnterCodeClickListener
import base.BaseFragment
import app.ui.helpers.setTextOrHide
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorvotia.R
import com.dorvotia.databinding.CodeInputBinding
import com.dorvotia.features.enter_code.state.EnterCodeViewModel
import com.dorvotia.features.enter_code.state.EnterCodeViewModel.EnterCodeEvent
import extensions.observe

/** Enter a friend's referral code; the submit is EnterCodeClickListener's. */
class EnterCodeFragment : BaseFragment(R.layout.code_input) {

    /** Read by EnterCodeClickListener. */
    @JvmField
    val viewModelDelegate: Lazy<EnterCodeViewModel> = viewModels()

    /**
     * Reads the same Lazy that EnterCodeClickListener uses, so both see one view model instance.
     */
    private val viewModel by viewModelDelegate

    private val binding by viewBinding(CodeInputBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the full-screen style to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back arrow closes the dialog without submitting.
        binding.toolbar.setOnBackArrowClickListener { dismiss() }
        binding.btnEnter.setOnClickListener(EnterCodeClickListener(binding, this, 1))
        observe(viewModel, ::render, ::handleEvent)
    }

    private fun render(state: EnterCodeViewModel.ViewState) = with(binding) {
        // SubmitCodeAction turns the button back on through this field after a rejection.
        btnEnter.isEnabled = state.enterButtonEnabled
        codeInput.isVisible = !state.refCodeEntered
        btnEnter.isVisible = !state.refCodeEntered
        tvAlreadyEntered.isVisible = state.refCodeEntered
    }

    private fun handleEvent(event: EnterCodeEvent) {
        when (event) {
            // A successful submit emits Dismiss. A rejection instead fills tvError, passing the
            // error code, for example 3, as the string's format argument.
            EnterCodeEvent.Dismiss -> dismiss()
            is EnterCodeEvent.CodeRejected -> binding.tvError.setTextOrHide(getString(R.string.enter_code_error, event.errorCode))
        }
    }

    /**
     * Factory with no arguments; the fragment reads no bundle.
     */
    companion object {
        fun create() = EnterCodeFragment()
    }
}
