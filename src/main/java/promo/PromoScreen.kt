package promo

import items.ScreenItem

/**
 * Header and footer are always given; a missing item list shows no rows.
 */
class PromoScreen(
    val header: ActionItem,
    val items: List<ScreenItem>?,
    val footer: PromoText
)
