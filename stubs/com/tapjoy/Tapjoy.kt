// Stand-in for the Tapjoy SDK's Tapjoy: no offers, records the calls.
package com.tapjoy

import android.app.Activity

object Tapjoy {
    val calls = mutableListOf<String>()

    fun onActivityStart(activity: Activity) {}

    fun onActivityStop(activity: Activity) {}

    fun setActivity(activity: Activity) {}

    fun setUserID(userId: String) {
        calls += "setUserID:$userId"
    }

    fun showOffers() {
        calls += "showOffers"
    }
}
