/*
 * Gives survey cards their payout labels and card look. The look is taken from the offer card
 * helper, and icons are loaded through the string provider's context. A payout of "120" with an
 * original of "100" gives ("120", "100"), while an equal or missing original gives null as the
 * second label.
 */
package app.combined

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.prefs.ContextStringProvider
import app.usecase.AyetOfferCardHelper
import offers.OfferSource
import offers.SurveyOffer

/** Card helper of the CPX surveys: the offer card look, survey texts and the payout labels. */
class SurveyCardHelper(private val offerHelper: AyetOfferCardHelper, val stringProvider: ContextStringProvider) {

    /** The payout, and the payout before the bonus when the two differ. */
    fun priceLabels(offer: SurveyOffer): Pair<String, String?> =
        offer.surveyItem.payout to offer.surveyItem.payoutOriginal?.takeIf { it != offer.surveyItem.payout }

    /**
     * Uses the same template the offer helper gives other offers of that source.
     */
    fun cardTemplate(source: OfferSource) = offerHelper.cardTemplate(source)

    fun icon(res: Int): Drawable? = ContextCompat.getDrawable(stringProvider.context, res)
}
