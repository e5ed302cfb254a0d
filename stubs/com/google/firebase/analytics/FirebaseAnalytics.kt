// Stand-in for Google Analytics for Firebase (com.google.firebase.analytics.FirebaseAnalytics): keeps the user
// id and the logged events in memory so a run or a test can read them.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    var userId: String? = null
        private set
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun setUserId(id: String?) {
        userId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    companion object {
        private val shared by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared
    }
}
