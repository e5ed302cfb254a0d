package offerlist

import ui.items.UiItem

/** The Earn list's rows, in order. */
class OfferWallItemsState(val items: List<UiItem>)
