/*
 * Turns an incoming Uri into a DeepLinkResult and publishes it through the results flow.
 * submitDeepLink checks the scheme, host and last path segment inside a coroutine on the main
 * dispatcher. Any non-null result is sent into a buffered channel, which results exposes to
 * collectors.
 */
package deeplink

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class DeepLinkNavigator(val linkResolver: OfferWallLinkResolver) {

    /**
     * SupervisorJob keeps one failed resolution from cancelling the scope, so later submissions
     * still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * With BUFFERED capacity, send returns without a collector until the buffer fills; after that
     * it suspends.
     */
    private val events = Channel<DeepLinkResult>(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each result to only one collector; with several collectors they take
     * turns.
     */
    val results = events.receiveAsFlow()

    fun submitDeepLink(deepLink: Uri?) {
        // An intent without data (a plain launch) carries no link.
        if (deepLink == null) return
        scope.launch {
            val result = with(linkResolver) {
                val pathSegments = deepLink.pathSegments
                when {
                    deepLink.scheme == "link" -> {
                        when {
                            deepLink.host == "app.example" -> {
                                when {
                                    pathSegments.lastOrNull() == "calrovik" -> DeepLinkResult.Calrovik
                                    pathSegments.lastOrNull() == "offerwall" -> resolveOfferWallLink(deepLink)
                                    else -> DeepLinkResult.Unrecognized
                                }
                            }
                            else -> null
                        }
                    }
                    else -> null
                }
            }
            // A null result means the URI was not meant for this navigator, so nothing is emitted.
            if (result != null) events.send(result)
        }
    }

}
