/*
 * Posts an action to a channel without suspending. If the channel is full or closed, trySend fails
 * and the action is dropped.
 */
package app.actions

import kotlinx.coroutines.channels.SendChannel

/** Hands a UI action to the view model without suspending. */
fun <T> sendAction(actions: SendChannel<T>, action: T) {
    actions.trySend(action)
}
