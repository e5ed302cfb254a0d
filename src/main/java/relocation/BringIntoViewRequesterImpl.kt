/*
 * Keeps a list of registered nodes. For each request it maps the rectangle into every attached
 * node's parent space, then hands the result either to that parent or to the hosting Android view.
 */
package relocation

import android.view.View
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.unit.toSize
import android.graphics.Rect as AndroidRect

internal class BringIntoViewRequesterImpl : BringIntoViewRequester {

    val pendingRequests = mutableVectorOf<BringIntoViewData>()

    override suspend fun bringIntoView(localRect: Rect?) {
        for (index in 0 until pendingRequests.size) {
            val data = pendingRequests[index]
            val coords = data.layoutCoordinates
            // Nodes with no coordinates yet, or no longer attached, are skipped; a null rectangle
            // stands for the node's full bounds starting at its origin.
            if (coords != null && coords.isAttached) {
                val source = localRect ?: coords.size.toSize().toRect()
                val parentRect = data.parent.calculateRectForParent(source, coords)
                // Only the default parent leads to requestRectangleOnScreen, with the edges
                // truncated to whole pixels and immediate set to false.
                if (data.parent == BringIntoViewParent.DefaultParent) {
                    // Without a parent in the layout, ask the hosting view directly
                    val view = data.bringRectangleOnScreenRequester.parcel as View?
                    view?.requestRectangleOnScreen(
                        AndroidRect(
                            parentRect.left.toInt(),
                            parentRect.top.toInt(),
                            parentRect.right.toInt(),
                            parentRect.bottom.toInt()
                        ),
                        false
                    )
                } else {
                    data.parent.bringChildIntoView(parentRect)
                }
            }
        }
    }
}
