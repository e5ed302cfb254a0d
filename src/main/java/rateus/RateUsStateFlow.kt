package rateus

import app.rateus.RateUsViewState
import app.withdraw.option.FlaggedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The rate-us view state mapped through the factory to the screen state. */
class RateUsStateFlow(private val source: Flow<RateUsViewState>, private val factory: en.f_2) : Flow<FlaggedItem> {
    override suspend fun collect(collector: FlowCollector<FlaggedItem>) {
        source.collect { collector.emit(factory.create(it)) }
    }
}
