/*
 * Shows the offer wall for a given user: the user id is set on the SDK first, and then the wall is
 * shown.
 */
package app.ads

import android.app.Activity
import com.fyber.fairbid.ads.OfferWall

object FyberHelper {
    fun showOfferWall(activity: Activity, userId: String) {
        OfferWall.setUserId(userId)
        OfferWall.show()
    }
}
