package app.ratings.ui

import android.text.Editable
import android.text.TextWatcher
import app.actions.sendAction
import com.dorvotia.features.rate_us.presentation.FeedbackTextChanged

class FeedbackTextWatcher(private val dialog: RateUsDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Read on each change rather than stored. A null Editable sends null text.
        val viewModel = dialog.viewModel
        sendAction(viewModel.actions, FeedbackTextChanged(s?.toString()))
    }

}
