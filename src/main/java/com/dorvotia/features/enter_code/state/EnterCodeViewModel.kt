/*
 * Tracks whether the current user already has a referrer and exposes screen state and one-off
 * events through StateFlowSource. On creation it collects the repository's user flow. Each user
 * that flow emits updates refCodeEntered in the shared mutableState. Events go through
 * mutableEvents, which is internal, so other code in the same module can emit into it.
 */
package com.dorvotia.features.enter_code.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvotia.features.auth.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import referral.ReferralHelper
import repository.UserRepository
import flow.StateFlowSource

class EnterCodeViewModel(private val repository: UserRepository, val referralHelper: ReferralHelper) :
    ViewModel(), StateFlowSource<EnterCodeViewModel.ViewState, EnterCodeViewModel.EnterCodeEvent> {

    data class ViewState(
    val enterButtonEnabled: Boolean = true,
        val refCodeEntered: Boolean = false
    )

    sealed class EnterCodeEvent {

        object Dismiss : EnterCodeEvent()

        class CodeRejected(val errorCode: Int) : EnterCodeEvent()
    }

    val mutableState = MutableStateFlow(ViewState())

    override val state: StateFlow<ViewState> = mutableState.asStateFlow()

    /**
     * Has no replay and no buffer. An event emitted while nothing collects is dropped, and with
     * collectors present, emit suspends until each one takes it.
     */
    internal val mutableEvents = MutableSharedFlow<EnterCodeEvent>()

    private val eventFlow = mutableEvents.asSharedFlow()
    override val events: Flow<EnterCodeEvent> = eventFlow

    init {
        // Collection lasts until viewModelScope is cancelled on clearing, so each later user
        // emission still updates the state.
        viewModelScope.launch {
            repository.getUser()
                .collect(ReferrerStateCollector(this@EnterCodeViewModel))
        }
    }

    // Marks the referral code as entered once the user has a referrer
    private class ReferrerStateCollector(private val model: EnterCodeViewModel) :
        FlowCollector<User> {
        override suspend fun emit(value: User) {
            // Only refCodeEntered changes, and enterButtonEnabled is kept. A user with a referrer
            // sets it to true, and a later user whose referrer is null sets it back to false.
            model.mutableState.value = model.mutableState.value.copy(refCodeEntered = value.referrer != null)
        }
    }


}
