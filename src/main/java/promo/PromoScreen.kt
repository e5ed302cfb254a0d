package promo

import items.ScreenItem

/**
 * All three sections are nullable, so consumers must handle a missing header, item list or footer.
 */
class PromoScreen(
    val header: ActionItem?,
    val items: List<ScreenItem>?,
    val footer: PromoText?
)
