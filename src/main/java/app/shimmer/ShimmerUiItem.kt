/*
 * Shimmer list item carrying a height in dp (default 70) and a constant id.
 */
package app.shimmer

import com.dorvotia.R
import ui.items.UiItem

data class ShimmerUiItem(val heightInDp: Int = 70) : UiItem {
    override val layoutRes: Int = R.layout.default_shimmer_item
    override val id: String = "SHIMMER_TRANSACTION_UI_ITEM"
}
