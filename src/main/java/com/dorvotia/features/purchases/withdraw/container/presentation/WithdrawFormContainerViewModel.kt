/*
 * Drives a multi-step withdraw form by keeping the current step number in a private state flow and
 * exposing it as UI state. Every intent goes through onIntent, which changes the step
 * synchronously where needed and then launches the matching handler in viewModelScope. Because of
 * that order, the new step is already visible before the handler runs. Init is dispatched once
 * from the constructor, and a separate event channel carries one-off events to the screen.
 */
package com.dorvotia.features.purchases.withdraw.container.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.withdraw.container.ContainerEffect
import app.withdraw.container.ContainerEvent
import app.withdraw.container.WithdrawFormContainerState
import app.withdraw.container.handleBackClicked
import app.withdraw.container.handleBackClickedEffect
import app.withdraw.container.handleFormCompleted
import app.withdraw.container.handleInit
import app.withdraw.container.handleStepCompleted
import app.withdraw.container.WithdrawFormContainerUiState
import flow.StateFlowSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class WithdrawFormContainerViewModel(scope: CoroutineScope) : ViewModel(),
    StateFlowSource<WithdrawFormContainerUiState, ContainerEvent> {

    private val pageState = MutableStateFlow<WithdrawFormContainerState>(
        WithdrawFormContainerState()
    )

    override val state: Flow<WithdrawFormContainerUiState> = FormUiStateFlow(pageState.asStateFlow(), scope)

    /**
     * Unlimited capacity means sends never suspend or drop events, and receiveAsFlow hands each
     * event to only one collector.
     */
    internal val eventChannel: Channel<ContainerEvent> = Channel(Channel.UNLIMITED)
    override val events: Flow<ContainerEvent> = eventChannel.receiveAsFlow()

    fun onIntent(effect: ContainerEffect) {
        when (effect) {
            ContainerEffect.Init -> viewModelScope.launch {
                handleInit()
            }

            // Increments the step with no upper bound, so step 2 becomes 3. FormCompleted never
            // changes the step.
            ContainerEffect.StepCompleted -> {
                pageState.value = WithdrawFormContainerState(
                    pageState.value.currentStepNumber + 1
                )
                viewModelScope.launch {
                    handleStepCompleted()
                }
            }

            ContainerEffect.BackClicked -> {
                // On step 1 or lower the step stays as it is and handleBackClicked runs instead.
                // From step 3, back lands on 2 and handleBackClickedEffect runs.
                if (pageState.value.currentStepNumber <= 1) {
                    viewModelScope.launch {
                        handleBackClicked()
                    }
                } else {
                    pageState.value = WithdrawFormContainerState(
                        pageState.value.currentStepNumber - 1
                    )
                    viewModelScope.launch {
                        handleBackClickedEffect()
                    }
                }
            }

            ContainerEffect.FormCompleted -> viewModelScope.launch {
                handleFormCompleted()
            }
        }
    }

    /**
     * Placed after the property initializers, so the state flows and the channel already exist
     * when Init is dispatched.
     */
    init {
        onIntent(ContainerEffect.Init)
    }

    // Maps the page state to the UI state; back navigation is shown past the first step.
    private class FormUiStateFlow(
        private val source: Flow<WithdrawFormContainerState>,
        scope: CoroutineScope,
    ) : Flow<WithdrawFormContainerUiState> {
        /**
         * The flow is cold, so each collector maps the source on its own. For example, step 3
         * yields UI state (3, true) and step 1 yields (1, false).
         */
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<WithdrawFormContainerUiState>) {
            source.map { state ->
                WithdrawFormContainerUiState(
                    state.currentStepNumber,
                    state.currentStepNumber > 1
                )
            }.collect(collector)
        }
    }
}
