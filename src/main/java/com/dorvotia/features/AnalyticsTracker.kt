package com.dorvotia.features

import android.app.Application
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import analytics.EventLogger
import x5.a_2
import x5.b

class AnalyticsTracker(
    private val context: Context,
) : EventLogger {
    private val analytics = FirebaseAnalytics.getInstance(context)

    init {
        // Set up the analytics client and register its foreground tracking callbacks
        val client = a_2.a()
        synchronized(client) {
            client.f(context, "YOUR_API_KEY", null, null, null)
        }
        // Throws ClassCastException unless the context passed in is the Application itself.
        val application = context as Application
        if (!client.E && client.a("enableForegroundTracking()")) {
            application.registerActivityLifecycleCallbacks(b(client))
        }
        client.h = true
        client.F = true
    }

    override fun logEvent(eventName: String, vararg params: Pair<String, Any?>) {
        val bundle = if (params.isNotEmpty()) {
            // A repeated key keeps its last value, and a null value leaves no entry for that key.
            JSONObject().apply { for ((key, value) in params) put(key, value) }
        } else null
        a_2.a().i(eventName, bundle)
    }

    fun logAppsFlyerEvent(eventName: String, vararg params: Pair<String, Any?>) {
        // Duplicate keys keep the last value given.
        val params = if (params.isNotEmpty()) params.toMap() else emptyMap()
        AppsFlyerLib.getInstance().logEvent(context, eventName, params)
    }
}
