/*
 * Exposes a covariant flow of one-off events for consumers to collect.
 */
package flow

import kotlinx.coroutines.flow.Flow

interface EventFlowProvider<out T> {
    val events: Flow<T>
}
