/*
 * Possible outcomes of deep-link handling: a resolved offer provider, Calrovik, or an unmatched
 * path.
 */
package deeplink

import app.offerwall.OfferWallEntry

sealed class DeepLinkResult {
    class Success(val provider: OfferWallEntry.OfferProvider) : DeepLinkResult()

    object Calrovik : DeepLinkResult()

    object Unrecognized : DeepLinkResult()
}
