package promo

/**
 * iconUrl has no default, so every caller must pass it, even if only null.
 */
class ActionItem(
    val title: String? = null,
    val subtitle: String? = null,
    val iconUrl: String?,
    val featured: Boolean = false
)
