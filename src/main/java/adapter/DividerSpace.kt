/*
 * Item decoration that adds a fixed gap above every row except the first, so the list itself
 * starts flush.
 */
package adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [spaceDp] dp between rows. */
class DividerSpace(private val spaceDp: Int = 8) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // dp is turned into pixels by screen density and truncated, so 8 dp at density 2.625 gives
        // 21 px. Position 0 gets no gap, and neither does NO_POSITION (-1) for a view being
        // removed.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = (spaceDp * view.resources.displayMetrics.density).toInt()
    }
}
