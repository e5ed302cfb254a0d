/*
 * One-line wrapper that opens this SDK's offer wall over the given activity.
 */
package app.ads

import android.app.Activity
import com.makemoney.sdk.MakeMoney

object MakeMoneyHelper {
    fun showOfferWall(activity: Activity) = MakeMoney.showOfferwall(activity)
}
