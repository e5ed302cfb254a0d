// Stand-in for the IronSource SDK's manual-load rewarded video listener.
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

interface RewardedVideoManualListener {
    fun onRewardedVideoAvailabilityChanged(p0: Boolean)
    fun onRewardedVideoAdOpened()
    fun onRewardedVideoAdClosed()
    fun onRewardedVideoAdStarted()
    fun onRewardedVideoAdEnded()
    fun onRewardedVideoAdRewarded(p0: Placement?)
    fun onRewardedVideoAdShowFailed(p0: IronSourceError?)
    fun onRewardedVideoAdClicked(p0: Placement?)
    fun onRewardedVideoAdLoadFailed(p0: IronSourceError?)
    fun onRewardedVideoAdReady()
}
