// Stand-in for the IronSource mediation SDK's IronSource (offerwall and rewarded video): no ads, records the calls.
package com.ironsource.mediationsdk

import android.app.Activity
import backend.Backend
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoManualListener

object IronSource {
    val calls = mutableListOf<String>()
    /** A test sets false to see a wall that is not available. */
    var offerwallAvailable = true
    private var rewardedVideoListener: RewardedVideoManualListener? = null
    private var userId: String? = null

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun setManualLoadRewardedVideo(listener: RewardedVideoManualListener) {
        rewardedVideoListener = listener
    }

    fun isOfferwallAvailable() = offerwallAvailable

    fun showOfferwall() {
        calls += "showOfferwall"
    }

    /**
     * These are empty here, whereas the real SDK uses them to track the activity lifecycle.
     */
    fun onResume(activity: Activity) {}

    fun onPause(activity: Activity) {}

    // The stand-in has a video at once
    fun loadRewardedVideo() {
        calls += "loadRewardedVideo"
        rewardedVideoListener?.onRewardedVideoAdReady()
    }

    fun showRewardedVideo(placementName: String) {
        calls += "showRewardedVideo:$placementName"
        // The watched video is credited by the ad network's server callback to the backend
        userId?.let { Backend.rewardVideo(it) }
        // then the app's listener sees the whole watched video
        rewardedVideoListener?.run {
            onRewardedVideoAdOpened()
            onRewardedVideoAdRewarded(Placement(placementName))
            onRewardedVideoAdClosed()
        }
    }
}
