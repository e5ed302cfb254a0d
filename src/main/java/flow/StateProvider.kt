/*
 * Exposes a covariant flow of state values for observers to collect.
 */
package flow

import kotlinx.coroutines.flow.Flow

interface StateProvider<out T> {
    val state: Flow<T>
}
