/*
 * Suspends until the shared load state is done, then shows the default placement, or throws
 * IllegalStateException if loading failed.
 */
package app.ads.ironsource

import com.ironsource.mediationsdk.IronSource
import kotlinx.coroutines.flow.first

class ShowRewardedVideoCoroutine {

    suspend operator fun invoke() {
        // Wait until loading has finished, successfully or not
        val loadState = IronSourceHelper.loadState.first { it.done }
        if (loadState == IronSourceHelper.AdLoadState.FAILED) {
            // Starts a fresh load before throwing, so a later call can still succeed.
            IronSourceHelper.loadAd()
            error("rewarded video is not available")
        }
        IronSource.showRewardedVideo("DefaultRewardedVideo")
    }
}
