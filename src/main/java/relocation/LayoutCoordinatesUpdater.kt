/*
 * Callback that stores each new set of layout coordinates in the shared data, so that later
 * requests use the latest ones.
 */
package relocation

import androidx.compose.ui.layout.LayoutCoordinates

internal class LayoutCoordinatesUpdater(private val data: BringIntoViewData) : (LayoutCoordinates) -> Unit {

    override operator fun invoke(coordinates: LayoutCoordinates) {
        data.layoutCoordinates = coordinates
    }
}
