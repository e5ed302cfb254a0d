// Stand-in for the adjoe SDK's Adjoe: gives an intent for the SDK's offerwall activity, records the calls.
package io.adjoe.sdk

import android.content.Context
import android.content.Intent

object Adjoe {
    val calls = mutableListOf<String>()

    fun getOfferwallIntent(context: Context): Intent {
        calls += "getOfferwallIntent"
        return Intent().setClassName(context, "io.adjoe.sdk.AdjoeActivity")
    }
}
