/*
 * Sends named events with optional key-value properties to analytics SDKs: logEvent goes to
 * Amplitude and logAppsFlyerEvent to AppsFlyer. Amplitude is initialized in the constructor, so it
 * is ready before any event call.
 */
package com.dorvotia.features

import android.app.Application
import android.content.Context
import com.amplitude.api.Amplitude
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import analytics.EventLogger

class AnalyticsTracker(
    private val context: Context,
) : EventLogger {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    init {
        // Set up the analytics client and register its foreground tracking callbacks
        // Throws ClassCastException unless the context passed in is the Application itself.
        val application = context as Application
        Amplitude.getInstance()
            .initialize(context, "YOUR_API_KEY")
            .enableForegroundTracking(application)
            .trackSessionEvents(true)
    }

    /**
     * Builds a JSONObject only when params exist, so an event without params reaches Amplitude
     * with null properties; put overwrites a repeated key and drops a key whose value is null.
     */
    override fun logEvent(eventName: String, vararg params: Pair<String, Any?>) {
        val eventProperties = if (params.isNotEmpty()) {
            JSONObject().apply { for ((key, value) in params) put(key, value) }
        } else null
        Amplitude.getInstance().logEvent(eventName, eventProperties)
    }

    /**
     * toMap keeps the last value for a duplicate key, and an empty vararg becomes an empty map
     * rather than null.
     */
    fun logAppsFlyerEvent(eventName: String, vararg params: Pair<String, Any?>) {
        val eventValues = if (params.isNotEmpty()) params.toMap() else emptyMap()
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues)
    }
}
