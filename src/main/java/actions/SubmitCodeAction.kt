/*
 * Runs one referral-code submit as a suspending function. The view model's referral helper enters
 * the code, and the returned error code picks the outcome, which is reported through the view
 * model's shared state and event stream.
 */
package actions

import com.dorvotia.features.enter_code.state.EnterCodeViewModel
import com.dorvotia.features.enter_code.state.EnterCodeViewModel.EnterCodeEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The enter-code submit that EnterCodeClickListener launches: the backend's enter-code call, then
 * Dismiss on success, or the error code with the button back on.
 */
class SubmitCodeAction(
    private val viewModel: EnterCodeViewModel,
    private val code: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val errorCode = viewModel.referralHelper.enterRefCode(code)
        // Zero is the only success value here; any other number, negative ones included, counts as
        // a rejection.
        if (errorCode == 0) {
            viewModel.mutableEvents.emit(EnterCodeEvent.Dismiss)
        } else {
            // copy changes only enterButtonEnabled and keeps the rest of the current state, such
            // as refCodeEntered.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(enterButtonEnabled = true)
            viewModel.mutableEvents.emit(EnterCodeEvent.CodeRejected(errorCode))
        }
    }
}
