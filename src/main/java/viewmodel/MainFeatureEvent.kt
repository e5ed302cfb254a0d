/*
 * Sealed set of Main tab events: an error, a bonus claim, taps on ayet offers or surveys that
 * carry the tapped item, and two VPN notices. The object cases hold no data.
 */
package viewmodel

import com.dorvotia.domain.ayet_offer_wall.data.AyetOffer
import com.makeopinion.cpxresearchlib.models.SurveyItem

/**
 * One-off events sent to the screen; DailyBonusClaimed carries the claimed amount.
 */
sealed class MainFeatureEvent {
    object ShowError : MainFeatureEvent()
    class DailyBonusClaimed(val value: Int) : MainFeatureEvent()
    class AyetOfferClicked(val ayetOffer: AyetOffer) : MainFeatureEvent()
    class SurveyClicked(val surveyItem: SurveyItem) : MainFeatureEvent()
    object ShowVpnWarning : MainFeatureEvent()
    object ShowVpnDetected : MainFeatureEvent()
}
