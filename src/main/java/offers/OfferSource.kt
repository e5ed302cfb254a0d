/*
 * Tags a Main tab card with its origin, an ayet offer or a CPX survey, so callers can branch on
 * the type.
 */
package offers

import com.dorvotia.domain.ayet_offer_wall.data.AyetOffer
import com.makeopinion.cpxresearchlib.models.SurveyItem

/** Where a Main tab card comes from (also named SpecialOfferProvider). */
sealed class OfferSource {
    class AyetSource(val ayetOffer: AyetOffer) : OfferSource()
    class SurveySource(val surveyItem: SurveyItem) : OfferSource()
}
