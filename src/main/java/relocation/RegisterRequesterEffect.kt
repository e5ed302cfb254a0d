/*
 * When run, adds the node's data to the requester's list and returns a handle whose disposal
 * removes that same entry; the requester must be a BringIntoViewRequesterImpl.
 */
package relocation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class RegisterRequesterEffect(
    private val impl: BringIntoViewRequester,
    private val data: BringIntoViewData
) : (DisposableEffectScope) -> DisposableEffectResult {

    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        (impl as BringIntoViewRequesterImpl).pendingRequests.add(data)
        return RequesterDisposable(impl, data)
    }
}
