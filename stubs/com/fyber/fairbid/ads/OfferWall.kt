// Stand-in for the Fyber (Digital Turbine) Offer Wall SDK's OfferWall: no wall, records the calls.
package com.fyber.fairbid.ads

object OfferWall {
    val calls = mutableListOf<String>()

    fun setUserId(userId: String) {
        calls += "setUserId:$userId"
    }

    fun show() {
        calls += "show"
    }
}
