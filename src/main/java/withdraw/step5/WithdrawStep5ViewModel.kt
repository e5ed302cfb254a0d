/*
 * Turns URL edits and button clicks into actions, folds them into a private WithdrawStep5State,
 * and maps that state into a RenderState for the button and error text. Purchases run in
 * viewModelScope and report success or failure through an event channel.
 */
package withdraw.step5

import androidx.lifecycle.ViewModel
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewModelScope
import app.ads.ironsource.ShowRewardedVideoCoroutine
import app.types.updateValue
import app.ui.helpers.ErrorTextResolver
import app.withdraw.step5.RenderState
import com.dorvotia.R
import com.dorvotia.domain.products.data.Product
import com.google.android.material.textfield.TextInputLayout
import consent.CallbackWrapper
import flow.StateFlowSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import urlpatterns.UrlPatterns

class WithdrawStep5ViewModel(
    urlPatterns: UrlPatterns,
    private val repository: CallbackWrapper,
    private val product: Product,
) : ViewModel(), StateFlowSource<RenderState, WithdrawStep5Event> {

    /**
     * Memberless marker; the factory casts it to reach the activity component.
     */
    interface ComponentProvider

    private val mutableState = MutableStateFlow(WithdrawStep5State())
    /**
     * The URL counts as well formed when robloxUrlPattern matches anywhere in it, not necessarily
     * the whole string.
     */
    override val state: Flow<RenderState> = mutableState
        .asStateFlow()
        .map { state ->
            val hasCorrectFormat =
                state.gamePassUrl != null && urlPatterns.robloxUrlPattern.containsMatchIn(state.gamePassUrl)
            val notEmpty = !state.gamePassUrl.isNullOrBlank()

            // Enabled at full alpha only when idle with a non-blank matching URL; "abc" gives
            // disabled, alpha 0.5 and the error, while an empty field gives disabled with no
            // error.
            RenderState(
                enabled = !state.isProgressShowing && !state.gamePassUrl.isNullOrBlank()
                        && hasCorrectFormat,
                alpha = if (!state.isProgressShowing && !state.gamePassUrl.isNullOrBlank()
                    && hasCorrectFormat
                ) {
                    1f
                } else {
                    .5f
                },
                loading = state.isProgressShowing,
                errorText = if (notEmpty && !hasCorrectFormat) {
                    ErrorTextResolver.StringRes(R.string.withdraw_step_5_error_input)
                } else {
                    null
                }
            )
        }

    /**
     * Unlimited buffer, so send never suspends; receiveAsFlow gives each event to one collector.
     */
    private val eventChannel = Channel<WithdrawStep5Event>(Channel.UNLIMITED)
    override val events: Flow<WithdrawStep5Event> = eventChannel.receiveAsFlow()

    fun onGamePassEditTextAttached(layout: TextInputLayout) {
        // Each edit sends the whole field text as the new URL; nothing happens when the layout has
        // no EditText.
        layout.editText?.doAfterTextChanged { onAction(WithdrawStep5Action.GamePassUrlChanged(it.toString())) }
    }

    fun onActionClicked() = onAction(WithdrawStep5Action.BuyProduct(product))

    fun onWatchVideoClicked() {
        // Any failure while showing the rewarded video is swallowed.
        viewModelScope.launch { runCatching { ShowRewardedVideoCoroutine()() } }
    }

    fun onAction(action: WithdrawStep5Action) {
        when (action) {
            is WithdrawStep5Action.GamePassUrlChanged -> {
                mutableState.updateValue { copy(gamePassUrl = action.gamePassUrl) }
            }

            is WithdrawStep5Action.BuyProduct -> {
                // Raised before launching, so the next render disables the button during the
                // request.
                mutableState.updateValue { copy(isProgressShowing = true) }
                viewModelScope.launch {
                    try {
                        // Uses the URL current when the coroutine runs, which is null if nothing
                        // was typed.
                        val purchase = repository.api.buyProduct(product, mutableState.value.gamePassUrl)
                        eventChannel.send(WithdrawStep5Event.PurchaseSucceeded(purchase))
                    } catch (e: Exception) {
                        eventChannel.send(WithdrawStep5Event.PurchaseFailed)
                    } finally {
                        // Runs after success and failure alike, re-enabling the button.
                        mutableState.updateValue { copy(isProgressShowing = false) }
                    }
                }
            }
        }
    }
}
