/*
 * Turns rewarded-video SDK callbacks into IronSourceHelper.loadState values: ready sets LOADED and
 * a load failure sets FAILED. Closing an ad starts the next load, so one is already under way for
 * the following show. The other callbacks do nothing.
 */
package app.ads.ironsource

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoManualListener

class RewardedAdListener : RewardedVideoManualListener {

    override fun onRewardedVideoAvailabilityChanged(p0: Boolean) {
    }

    override fun onRewardedVideoAdOpened() {
    }

    override fun onRewardedVideoAdClosed() {
        IronSourceHelper.loadAd()
    }

    override fun onRewardedVideoAdStarted() {
    }

    override fun onRewardedVideoAdEnded() {
    }

    override fun onRewardedVideoAdRewarded(p0: Placement?) {
    }

    override fun onRewardedVideoAdShowFailed(p0: IronSourceError?) {
    }

    override fun onRewardedVideoAdClicked(p0: Placement?) {
    }

    override fun onRewardedVideoAdLoadFailed(p0: IronSourceError?) {
        // FAILED counts as done, so callers waiting on the state resume here instead of waiting
        // forever.
        IronSourceHelper.loadState.value = IronSourceHelper.AdLoadState.FAILED
    }

    override fun onRewardedVideoAdReady() {
        IronSourceHelper.loadState.value = IronSourceHelper.AdLoadState.LOADED
    }
}
