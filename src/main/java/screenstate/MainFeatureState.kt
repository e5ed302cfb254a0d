/*
 * Immutable Main tab state that is changed by copying. Every field defaults to an empty or idle
 * value, so a fresh instance shows no bonus, no offers and no VPN warning.
 */
package screenstate

import com.dorvotia.domain.app_config.data.AppConfig
import com.dorvotia.domain.ayet_offer_wall.data.AyetOffer
import dailybonus.DailyBonusInfoWrapper
import offers.SurveyOffer

/** Main tab state: the daily bonus header, a claim in progress, the offers list and the VPN flag. */
data class MainFeatureState(
    val dailyBonus: DailyBonusInfoWrapper? = null,
    val isProcessing: Boolean = false,
    val offers: OffersState = OffersState(),
    val appConfig: AppConfig? = null,
    val vpnWarningShown: Boolean = false,
) {
    /**
     * Offer loading state kept apart from the bonus fields: the loading flag, the last error, and
     * the ayet offers and surveys loaded so far.
     */
    data class OffersState(
        val isLoading: Boolean = false,
        val error: Throwable? = null,
        val offers: List<AyetOffer> = emptyList(),
        val surveys: List<SurveyOffer> = emptyList(),
    )
}
