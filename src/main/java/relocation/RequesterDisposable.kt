/*
 * Removes the node's data from the implementation's list so that later requests skip it.
 */
package relocation

import androidx.compose.runtime.DisposableEffectResult

internal class RequesterDisposable(
    private val impl: BringIntoViewRequester,
    private val data: BringIntoViewData
) : DisposableEffectResult {

    override fun dispose() {
        (impl as BringIntoViewRequesterImpl).pendingRequests.remove(data)
    }
}
