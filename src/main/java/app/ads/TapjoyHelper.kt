/*
 * Shows the offer wall after binding the SDK to the current activity and user; both setters run
 * before showOffers.
 */
package app.ads

import android.app.Activity
import com.tapjoy.Tapjoy

object TapjoyHelper {
    fun showOfferWall(activity: Activity, userId: String) {
        Tapjoy.setActivity(activity)
        Tapjoy.setUserID(userId)
        Tapjoy.showOffers()
    }
}
