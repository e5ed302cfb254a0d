// Stand-in for the Amplitude Android SDK (com.amplitude.api): keeps the user id and the logged events in memory
// so a run or a test can read them; nothing is sent.
package com.amplitude.api

import android.app.Application
import android.content.Context
import org.json.JSONObject
import java.util.UUID

object Amplitude {
    private val client = AmplitudeClient()

    @JvmStatic
    fun getInstance() = client
}

class AmplitudeClient internal constructor() {
    var apiKey: String? = null
        private set
    var userId: String? = null
        private set
    var deviceId: String = UUID.randomUUID().toString()
        private set
    var foregroundTracking = false
        private set
    var sessionEvents = false
        private set
    val events = mutableListOf<Pair<String, JSONObject?>>()

    fun initialize(context: Context, apiKey: String) = apply { this.apiKey = apiKey }

    /**
     * The application is ignored here, while the Amplitude SDK registers activity lifecycle
     * callbacks on it to track foreground and background.
     */
    fun enableForegroundTracking(app: Application) = apply { foregroundTracking = true }

    fun trackSessionEvents(track: Boolean) = apply { sessionEvents = track }

    fun setUserId(userId: String?) = apply { this.userId = userId }

    fun regenerateDeviceId() {
        deviceId = UUID.randomUUID().toString()
    }

    fun logEvent(eventType: String, eventProperties: JSONObject?) {
        events += eventType to eventProperties
    }
}
