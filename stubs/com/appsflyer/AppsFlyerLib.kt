// Stand-in for the AppsFlyer SDK (com.appsflyer.AppsFlyerLib): keeps the customer user id and the logged events
// in memory so a run or a test can read them; nothing is sent.
package com.appsflyer

import android.content.Context
import java.util.UUID

class AppsFlyerLib private constructor() {
    private val uid = "${System.currentTimeMillis()}-${UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE}"
    var customerUserId: String? = null
        private set
    val events = mutableListOf<Pair<String, Map<String, Any?>>>()

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    /**
     * Ignores the context; this id lasts only one process, while the AppsFlyer SDK keeps its id on
     * the device.
     */
    fun getAppsFlyerUID(context: Context): String = uid

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any?>?) {
        events += eventName to eventValues.orEmpty()
    }

    companion object {
        private val shared by lazy { AppsFlyerLib() }

        @JvmStatic
        fun getInstance() = shared
    }
}
