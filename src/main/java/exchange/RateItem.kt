/*
 * SurveyOffer implements this interface and returns its own survey as the rate.
 */
package exchange

import com.makeopinion.cpxresearchlib.models.SurveyItem

/** An item sorted by its rate's conversion rate. */
interface RateItem {
    val rate: SurveyItem
}
