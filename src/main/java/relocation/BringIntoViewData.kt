/*
 * Mutable per-node record that the modifier, the coordinate callback and the requester read and
 * update.
 */
package relocation

import androidx.compose.ui.layout.LayoutCoordinates

internal data class BringIntoViewData(
    val bringRectangleOnScreenRequester: ParcelReader,
    var parent: BringIntoViewParent = BringIntoViewParent.DefaultParent,
    var layoutCoordinates: LayoutCoordinates? = null
)
