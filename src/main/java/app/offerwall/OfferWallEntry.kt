/*
 * Wraps an offer-wall configuration with the provider that supplies it. OfferWallInfo members are
 * delegated to the offer, so an entry works wherever the info is expected. Equality ignores the
 * provider, so entries for the same offer from different providers are equal. The nested enum
 * gives each provider a key, a logo and a display name.
 */
package app.offerwall

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorvotia.R
import app.offerwall.config.OfferWallInfo

class OfferWallEntry(
    val offer: OfferWallInfo,
    val provider: OfferProvider,
) : OfferWallItem, OfferWallInfo by offer {

    // Equality is that of the wrapped offer
    override fun equals(other: Any?): Boolean = offer == (other as? OfferWallEntry)?.offer

    /**
     * Uses only offer, like equals, so hash-based collections stay consistent.
     */
    override fun hashCode(): Int = offer.hashCode()

    enum class OfferProvider(val key: String, @DrawableRes val logoRes: Int, @StringRes val nameRes: Int) {
        TAPJOY("tapjoy", R.drawable.logo_tapjoy, R.string.tapjoy),
        FYBER("fyber", R.drawable.logo_fyber, R.string.fyber),
        IRONSOURCE("ironsource", R.drawable.logo_ironsource, R.string.ironsource),
        BIT_BURST("bitburst", R.drawable.logo_bitburst, R.string.bitburst),
        AYET("ayet", R.drawable.logo_ayet, R.string.ayet),
        OFFER_TORO("offertoro", R.drawable.logo_offertoro, R.string.offertoro),
        ADJOE("adjoe", R.drawable.logo_adjoe, R.string.adjoe),
        MAKE_MONEY("makemoney", R.drawable.logo_make_money, R.string.offer_wall_make_money),
    }
}
