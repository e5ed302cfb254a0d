/*
 * Promo footer text, disabled and empty unless its values are passed.
 */
package promo

class PromoText(
    val enabled: Boolean = false,
    val title: String = "",
    val description: String = ""
)
