/*
 * Tracks two independent flags for step 3, updated through onEvent. They are exposed as UI state
 * that is valid and fully opaque only when both flags are set.
 */
package com.dorvotia.features.purchases.withdraw.steps.step_3.presentation

import androidx.lifecycle.ViewModel
import app.types.updateValue
import app.withdraw.step3.Step3Event
import app.withdraw.step3.WithdrawStep3State
import app.withdraw.step3.ui.WithdrawStep3UiState
import flow.StateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class WithdrawStep3ViewModel(scope: CoroutineScope) : ViewModel(),
    StateProvider<WithdrawStep3UiState> {

    /**
     * Both flags start from the default state's values.
     */
    private val stateFlow = MutableStateFlow<WithdrawStep3State>(
        WithdrawStep3State()
    )

    override val state: Flow<WithdrawStep3UiState> = StepUiStateFlow(stateFlow.asStateFlow(), scope)


    /**
     * Each event changes one flag and copies the other from the state the updateValue lambda
     * receives, so neither event resets the opposite flag.
     */
    fun onEvent(event: Step3Event) {
        when (event) {
            is Step3Event.FirstFlag -> {
                stateFlow.updateValue { WithdrawStep3State(event.value, secondFlag) }
            }

            is Step3Event.SecondFlag -> {
                stateFlow.updateValue { WithdrawStep3State(firstFlag, event.value) }
            }
        }
    }

    // Maps the step state to the UI state; the step is valid only when both flags are set.
    private class StepUiStateFlow(
        private val source: Flow<WithdrawStep3State>,
        scope: CoroutineScope,
    ) : Flow<WithdrawStep3UiState> {
        override suspend fun collect(collector: FlowCollector<WithdrawStep3UiState>) {
            // For example, first true and second false give valid false and alpha 0.5. Setting the
            // second flag too gives valid true and alpha 1.
            source.map { state ->
                WithdrawStep3UiState(
                    valid = state.firstFlag && state.secondFlag,
                    buttonAlpha = if (state.firstFlag && state.secondFlag) 1f else 0.5f
                )
            }.collect(collector)
        }
    }
}
