package promo

import items.ScreenItem

/**
 * Header and footer are always given; a missing item list shows no rows.
 */
class MainFeatureUiState(
    val header: ActionItem,
    val items: List<ScreenItem>?,
    val footer: PromoText
)
