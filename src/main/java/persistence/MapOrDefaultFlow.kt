package persistence

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the transformed value, or defaultValue when the transform yields null.
class MapOrDefaultFlow<T, R>(
    private val upstream: Flow<T>,
    private val transform: suspend (T) -> R?,
    private val defaultValue: R,
) : Flow<R> {
    /**
     * A transform returning null and a missing value look the same: both become defaultValue.
     */
    override suspend fun collect(collector: FlowCollector<R>) {
        upstream.collect { collector.emit(transform(it) ?: defaultValue) }
    }
}
