// Stand-in for the OfferToro SDK's wall activity: `j` is the SDK's (obfuscated) start method; records the calls.
package com.offertoro.sdk.ui.activity

import android.app.Activity
import wall.WallType

class OfferToroWallActivity : Activity() {
    companion object {
        val calls = mutableListOf<String>()

        fun j(activity: Activity, wallType: WallType, errorMessage: String?) {
            calls += "j:$wallType:$errorMessage"
        }
    }
}
