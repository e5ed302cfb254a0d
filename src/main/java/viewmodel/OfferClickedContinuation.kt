/*
 * Handles a click on a special offer: shows a VPN warning when a VPN or proxy is active, otherwise
 * dispatches on the offer's source type.
 */
package viewmodel

import android.content.Context
import app.cache.NetworkCache
import com.dorvotia.features.main_feature.presentation.MainFeatureViewModel
import offers.OfferSource.AyetSource
import offers.OfferSource.SurveySource
import specialoffer.SpecialOfferUiItem

internal suspend fun MainFeatureViewModel.onOfferClicked(context: Context, specialOfferUiItem: SpecialOfferUiItem) {
  if (NetworkCache.isVpnOrProxyActive(context)) {
    showVpnWarning()
  } else {
    val provider = specialOfferUiItem.specialOfferProvider
    when (provider) {
      is AyetSource -> {
        // Ayet offers are forwarded as an event with no analytics log here.
        eventChannel.send(MainFeatureEvent.AyetOfferClicked(provider.ayetOffer))
      }

      is SurveySource -> {
        // Survey clicks are logged to analytics before the click event is sent.
        analyticsHolder.analyticsSender.logEvent(
          "offer_click",
          "offerwall" to "CPX",
          "name" to specialOfferUiItem.title,
          "id" to provider.surveyItem.id,
          "difficult" to "easy"
        )
        eventChannel.send(MainFeatureEvent.SurveyClicked(provider.surveyItem))
      }
    }
  }
}
