// Stand-in for the MakeMoney offer-wall SDK: no wall, records the calls.
package com.makemoney.sdk

import android.app.Activity

object MakeMoney {
    val calls = mutableListOf<String>()

    fun showOfferwall(activity: Activity) {
        calls += "showOfferwall"
    }
}
