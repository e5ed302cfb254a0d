/*
 * A cold flow that collects the source again for each collector and passes each view state through
 * the factory before emitting it as a screen state.
 */
package rateus

import app.rateus.RateUsViewState
import app.rateus.RateUsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The rate-us view state mapped through the factory to the screen state. */
class RateUsStateFlow(private val source: Flow<RateUsViewState>, private val factory: app.rateus.RateUsUiStateFactory) : Flow<RateUsUiState> {
    override suspend fun collect(collector: FlowCollector<RateUsUiState>) {
        source.collect { collector.emit(factory.create(it)) }
    }
}
