package pricing

/** Price text of a card, the crossed-out price before a sale, and an optional ARGB colour. */
data class PriceState(
    val price: String,
    val priceBeforeSale: String? = null,
    val color: Long? = null,
)
