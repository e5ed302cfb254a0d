package promo

/**
 * description has no default, so every caller must pass it, even if only null.
 */
class ActionItem(
    val title: String? = null,
    val subtitle: String? = null,
    val description: String?,
    val isProcessing: Boolean = false
)
