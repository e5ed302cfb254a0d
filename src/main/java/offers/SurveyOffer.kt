/*
 * Pairs a CPX survey with an icon value so that it can be listed and ordered as a RateItem.
 */
package offers

import com.makeopinion.cpxresearchlib.models.SurveyItem
import exchange.RateItem

/** A CPX survey with the icon drawn for it; its rate is the survey itself. */
class SurveyOffer(val surveyItem: SurveyItem, val icon: Int) : RateItem {
    override val rate: SurveyItem
        get() = surveyItem
}
