/*
 * Suspending request to bring a rectangle, which may be null, into view.
 */
package relocation

import androidx.compose.ui.geometry.Rect

interface BringIntoViewRequester {

    suspend fun bringIntoView(rect: Rect? = null)
}
