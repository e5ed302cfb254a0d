/*
 * Supplies the card template for ayet offers and their price label; the template's title,
 * description and price text are empty strings.
 */
package app.usecase

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import app.cache.NetworkCache
import app.prefs.ContextStringProvider
import com.dorvotia.R
import com.dorvotia.domain.ayet_offer_wall.data.AyetOffer
import offers.OfferSource
import pricing.PriceState
import specialoffer.SpecialOfferUiItem

/** Card helper of the ayet offers: the card look and the coins label. */
class AyetOfferCardHelper(val stringProvider: ContextStringProvider) {

    /**
     * The second of the pair is always null; the first is currencyAmount with one decimal,
     * formatted by NetworkCache.
     */
    fun priceLabels(offer: AyetOffer): Pair<String, String?> =
        NetworkCache.formatOneDecimal(offer.currencyAmount) to null

    /**
     * Fresh ColorDrawables are created on every call, and the icon drawable is loaded through the
     * held context.
     */
    fun cardTemplate(source: OfferSource) = SpecialOfferUiItem(
        specialOfferProvider = source,
        title = "",
        description = "",
        iconUrl = null,
        isTopIconVisible = false,
        complexityIcon = null,
        titleColor = Color.BLACK,
        descriptionColor = Color.DKGRAY,
        bgDrawable = ColorDrawable(0xFFF1F3F4.toInt()),
        actionBtnDrawable = ColorDrawable(0xFF2E7D32.toInt()),
        priceState = PriceState(""),
        iconDrawable = ContextCompat.getDrawable(stringProvider.context, R.drawable.logo_ayet),
    )
}
