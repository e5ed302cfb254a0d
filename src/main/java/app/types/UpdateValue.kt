/*
 * Reads value once, passes it as both receiver and argument, then assigns the result.
 */
package app.types

import kotlinx.coroutines.flow.MutableStateFlow

/** Replaces the value with block's result; block sees the current value as `this` and as `it`. */
inline fun <T> MutableStateFlow<T>.updateValue(block: T.(T) -> T) {
    value = value.block(value)
}
