/*
 * Holds the step 2 confirmation flag and exposes it as UI state whose validity and alpha both
 * follow that flag.
 */
package com.dorvotia.features.purchases.withdraw.steps.step_2.presentation

import app.withdraw.step2.WithdrawStep2State
import androidx.lifecycle.ViewModel
import app.withdraw.WithdrawStep2UiState
import flow.StateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class WithdrawStep2ViewModel(scope: CoroutineScope) : ViewModel(),
    StateProvider<WithdrawStep2UiState> {

    /**
     * Starts from the default state until the box is first toggled.
     */
    private val stateFlow = MutableStateFlow<WithdrawStep2State>(
        WithdrawStep2State()
    )

    override val state: Flow<WithdrawStep2UiState> = StepUiStateFlow(stateFlow.asStateFlow(), scope)

    // The step is valid once the confirmation box is ticked.
    fun onConfirmChecked(checked: Boolean) {
        // Writes a new state built from the flag, and every collector of state then receives the
        // mapped result.
        stateFlow.value = WithdrawStep2State(checked)
    }

    // Maps the step state to the UI state; an invalid step is shown dimmed.
    private class StepUiStateFlow(
        private val source: Flow<WithdrawStep2State>,
        scope: CoroutineScope,
    ) : Flow<WithdrawStep2UiState> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<WithdrawStep2UiState>) {
            // Each collection maps anew. Checked true gives (true, 1f), while false gives (false,
            // 0.5f).
            source.map { state ->
                WithdrawStep2UiState(state.valid, if (state.valid) 1f else 0.5f)
            }.collect(collector)
        }
    }
}
