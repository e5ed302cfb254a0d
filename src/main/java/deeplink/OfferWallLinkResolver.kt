/*
 * Matches the link's provider query value against each OfferProvider key and wraps the first match
 * in Success; if nothing matches, the result is Unrecognized. For example, ?provider=tapjoy picks
 * the provider whose key equals "tapjoy".
 */
package deeplink

import android.net.Uri
import app.offerwall.OfferWallEntry

/** Resolves an offer-wall deep link: the `provider` query parameter names the wall by its key. */
interface OfferWallLinkResolver {
    fun resolveOfferWallLink(uri: Uri): DeepLinkResult =
        OfferWallEntry.OfferProvider.values().firstOrNull { it.key == uri.getQueryParameter("provider") }
            ?.let { DeepLinkResult.Success(it) } ?: DeepLinkResult.Unrecognized
}
