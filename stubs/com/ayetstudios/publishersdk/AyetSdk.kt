// Stand-in for the ayeT-Studios publisher SDK's AyetSdk: no wall, records the calls.
package com.ayetstudios.publishersdk

import android.app.Application

object AyetSdk {
    val calls = mutableListOf<String>()

    fun showOfferwall(application: Application, adSlotName: String) {
        calls += "showOfferwall:$adSlotName"
    }
}
