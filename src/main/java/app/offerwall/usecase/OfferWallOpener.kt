package app.offerwall.usecase

import android.app.Activity
import app.activity.AttachListener
import app.cache.NetworkCache
import app.offerwall.OfferWallEntry
import app.throttle.Throttler
import com.dorvotia.features.AnalyticsTracker
import com.dorvotia.features.ad.OfferWallHelper
import java.util.concurrent.TimeUnit

class OfferWallOpener(
    private val throttler: Throttler,
    private val analytics: AnalyticsTracker
) : AttachListener {

    /**
     * Held only between attach and detach, so no detached activity is kept.
     */
    private var activity: Activity? = null
    override fun onDetach() {
        this.activity = null
    }

    override fun onAttach(activity: Activity) {
        this.activity = activity
    }

    suspend fun openOfferWall(
        entry: OfferWallEntry,
        block: suspend () -> Unit,
        onError: suspend (Exception) -> Unit
    ) {
        // With no activity attached, this returns without calling block or onError.
        val activity = activity ?: return
        val provider = entry.provider
        val placement = entry.offer.placement
        // A false result logs and opens the wall. Otherwise block runs instead.
        if (!NetworkCache.isVpnOrProxyActive(activity)) {
            try {
                // Logged at most once a day per provider and placement.
                throttler.throttle(
                    key = "${provider}.${placement}",
                    period = TimeUnit.DAYS.toMillis(1)
                ) {
                    analytics.logEvent(
                        "offerwall_open",
                        Pair("offerwall", provider.key),
                        Pair("placement", placement)
                    )
                    analytics.logAppsFlyerEvent(
                        "offerwall_open",
                        Pair("offerwall", provider.key),
                        Pair("placement", placement)
                    )
                }
            } catch (e: Exception) {
                // A failure while logging is reported and the wall is not shown.
                onError(e)
                return
            }

            try {
                OfferWallHelper.showOfferwall(
                    offerWallProvider = provider,
                    placement = placement,
                    activity = activity
                )
            } catch (e: Exception) {
                // Errors from showing the wall go to onError rather than up to the caller.
                onError(e)
            }
        } else {
            // Logged at most once an hour.
            throttler.throttle("vpn_detected", TimeUnit.HOURS.toMillis(1)) {
                analytics.logEvent("vpn_detect")
            }
            block()
        }
    }
}
