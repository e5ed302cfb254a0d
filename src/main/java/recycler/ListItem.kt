/*
 * Short names for the list item, its holder type and the composite adapter.
 */
package recycler

import ui.items.BaseItemViewHolder
import ui.items.UiItem

typealias ListItem = UiItem
typealias BaseViewHolder = BaseItemViewHolder<UiItem>
typealias CompositeAdapter = adapter.OffersAdapter
