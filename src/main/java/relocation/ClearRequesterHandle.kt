/*
 * Disposal sets the owner's parcel to null, undoing the attach effect.
 */
package relocation

import androidx.compose.runtime.DisposableEffectResult

class ClearRequesterHandle(private val owner: ParcelReader) : DisposableEffectResult {

    override fun dispose() {
        owner.parcel = null
    }
}
