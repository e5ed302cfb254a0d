/*
 * When run, stores the given view as the owner's parcel so the requester can reach it, and returns
 * a handle that clears it again.
 */
package relocation

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class RequesterAttachEffect(
    private val owner: ParcelReader,
    private val view: View
) : (DisposableEffectScope) -> DisposableEffectResult {

    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        owner.parcel = view
        return ClearRequesterHandle(owner)
    }
}
