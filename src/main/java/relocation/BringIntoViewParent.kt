/*
 * Defines how a layout ancestor brings a child rectangle into view, and provides a modifier local
 * whose default is a parent that does nothing.
 */
package relocation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalOf

interface BringIntoViewParent {

    companion object Default {

        val ModifierLocal: ProvidableModifierLocal<BringIntoViewParent> =
            modifierLocalOf { DefaultParent }

        /**
         * The fallback ignores scroll requests and moves the rectangle into root coordinates while
         * keeping its size; for example, a rect at (5, 5) in an untransformed node placed at (10,
         * 20) becomes (15, 25).
         */
        val DefaultParent: BringIntoViewParent = object : BringIntoViewParent {

            override suspend fun bringChildIntoView(localRect: Rect) = Unit

            override fun calculateRectForParent(
                localRect: Rect,
                layoutCoordinates: LayoutCoordinates
            ): Rect = Rect(
                layoutCoordinates.localToRoot(localRect.topLeft),
                localRect.size
            )
        }
    }

    suspend fun bringChildIntoView(localRect: Rect)

    fun calculateRectForParent(localRect: Rect, layoutCoordinates: LayoutCoordinates): Rect
}
