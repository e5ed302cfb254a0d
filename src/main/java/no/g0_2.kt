package no

import android.net.Uri
import app.offerwall.OfferWallEntry
import deeplink.DeepLinkResult

/** Resolves an offer-wall deep link: the `provider` query parameter names the wall by its key. */
interface g0_2 {
    fun c(uri: Uri): DeepLinkResult =
        OfferWallEntry.OfferProvider.values().firstOrNull { it.key == uri.getQueryParameter("provider") }
            ?.let { DeepLinkResult.Success(it) } ?: DeepLinkResult.Unrecognized
}
