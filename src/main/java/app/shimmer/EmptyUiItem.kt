/*
 * List item for the default empty layout, with a constant default id.
 */
package app.shimmer

import com.dorvotia.R
import ui.items.UiItem

data class EmptyUiItem(override val id: String = "EMPTY_TRANSACTION_UI_ITEM") : UiItem {
    override val layoutRes: Int = R.layout.default_empty_item
}
