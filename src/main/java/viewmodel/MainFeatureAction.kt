package viewmodel

import com.dorvotia.domain.ayet_offer_wall.data.AyetOffer
import com.makeopinion.cpxresearchlib.models.SurveyItem

/**
 * One-off events sent to the screen; DailyBonusClaimed carries the claimed amount.
 */
sealed class MainFeatureAction {
    object Dismiss : MainFeatureAction()
    class DailyBonusClaimed(val value: Int) : MainFeatureAction()
    class AyetOfferClicked(val ayetOffer: AyetOffer) : MainFeatureAction()
    class SurveyClicked(val surveyItem: SurveyItem) : MainFeatureAction()
    object VpnWarningAccepted : MainFeatureAction()
    object VpnWarningDismissed : MainFeatureAction()
}
