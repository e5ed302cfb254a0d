package app.ratings.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.ui.helpers.ClickDispatcher
import app.util.openUrl
import app.rateus.RateUsUiState
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorvotia.R
import com.dorvotia.databinding.RateUsDialogBinding
import com.dorvotia.features.rate_us.presentation.RateUsEvent
import com.dorvotia.features.rate_us.presentation.RateUsViewModel
import com.dorvotia.ui_kit.rating_bar.CustomRatingBar
import extensions.observe

class RateUsDialog : BaseRateUsDialog(R.layout.rate_us_dialog) {
    private val binding: RateUsDialogBinding by viewBinding(RateUsDialogBinding::bind)

    /**
     * Public because FeedbackTextWatcher reads it. Scoped to this dialog's own store. A Fragment
     * always has a default factory, so both branches give the same one.
     */
    val viewModel: RateUsViewModel by createViewModelLazy(
        RateUsViewModel::class,
        { viewModelStore },
        {
            (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style only when it is set before the dialog is built, so it
        // goes in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            close.setOnClickListener(ClickDispatcher(this@RateUsDialog, 1))
            ratingBar.setOnRatingChangeListener(object : CustomRatingBar.OnRatingChangeListener {
                override fun onRatingChanged(rating: Int) {
                    viewModel.onRatingChanged(rating)
                }
            })

            etFeedback.addTextChangedListener(FeedbackTextWatcher(this@RateUsDialog))
            btnSendFeedback.setOnClickListener { viewModel.sendFeedback() }
        }
        observe(viewModel, ::render, ::handleEvent)
    }

    private fun render(state: RateUsUiState) {
        binding.apply {
            groupRateUs.isVisible = state.config.showRateUs
            groupFeedback.isVisible = state.config.showFeedback
            // When state.sendEnabled is false, the button is disabled and dimmed to half opacity.
            btnSendFeedback.isEnabled = state.sendEnabled
            btnSendFeedback.alpha = if (state.sendEnabled) 1f else 0.5f
        }
    }

    private fun handleEvent(event: RateUsEvent) {
        // Events other than these three are ignored.
        if (event == RateUsEvent.CLOSE) {
            dismiss()
        } else if (event == RateUsEvent.OPEN_GOOGLE_PLAY) {
            openUrl("market://details?id=com.dorvotia")
        } else if (event == RateUsEvent.FEEDBACK_SENT) {
            Toast.makeText(
                requireContext(),
                R.string.rate_us_feed_back_sent,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    companion object {
        fun create() = RateUsDialog()
    }

}
