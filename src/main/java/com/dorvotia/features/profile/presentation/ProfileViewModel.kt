/*
 * Mirrors the signed-in user's simpleId into a private state flow and exposes it to the profile
 * screen as one info row, alongside a channel of one-off events. The init collector rebuilds the
 * state on every user emission for as long as viewModelScope lives. The public state flow maps
 * each ProfileState to a ProfileUiState. Clicking the id emits a copy event once an id is known,
 * and exit passes sign-out to the auth repository.
 */
package com.dorvotia.features.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHolder
import app.auth.AuthRepo
import app.auth.UserFlowSource
import com.dorvotia.R
import app.types.updateValue
import flow.StateFlowSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import profile.ProfileUiState
import profilemodel.ProfileState
import relocation.ParcelReader
import widgets.InfoItem

class ProfileViewModel(
    parcelReader: ParcelReader,
    private val userFlow: UserFlowSource,
    private val authRepository: AuthRepo,
    val analyticsHolder: AnalyticsHolder,
) : ViewModel(), StateFlowSource<ProfileUiState, ProfileEvent> {
    private val stateFlow = MutableStateFlow(ProfileState())

    /**
     * With unlimited capacity, send never suspends, so events wait until a collector reads them.
     * receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<ProfileEvent>(Channel.UNLIMITED)

    private val eventsFlow = eventChannel.receiveAsFlow()

    override val events: Flow<ProfileEvent> = eventsFlow

    // Shows the user's simple id as a single info row
    override val state: Flow<ProfileUiState> = stateFlow.map { state ->
        ProfileUiState(
            InfoItem(
                parcelReader.resourceProvider.getDrawable(R.drawable.ic_enter_code),
                "ID",
                state.simpleId?.toString(),
                false
            )
        )
    }

    init {
        userFlow.flow.onEach { user ->
            stateFlow.updateValue {
                // Builds a fresh ProfileState instead of copying the old one, so every other field
                // returns to its default on each user emission.
                ProfileState(simpleId = user.simpleId)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Does nothing while simpleId is still null, for example before the first user emission
     * arrives.
     */
    suspend fun onIdClicked() {
        stateFlow.value.simpleId?.let { eventChannel.send(ProfileEvent.CopyId(it.toString())) }
    }

    suspend fun onExitClicked() {
        authRepository.signOut()
    }
}
