/*
 * Shows a rewarded video within runWithTimeout's 5000 limit, then refreshes the view model on
 * success.
 */
package calrovik

import app.ads.ironsource.ShowRewardedVideoCoroutine
import com.dorvotia.features.offer_walls.presentation.CalroVikViewModel
import timeout.runWithTimeout

internal suspend fun CalroVikViewModel.onVideoRewardClick() {
    effects.send(CalroVikEvent.Started)

    runCatching {
        runWithTimeout(5000L) { ShowRewardedVideoCoroutine()() }
        effects.send(CalroVikEvent.Finished)
        refresh()
    }
        .onFailure {
            // A failed or timed-out show still sends Finished, and then Failed.
            effects.send(CalroVikEvent.Finished)
            effects.send(CalroVikEvent.Failed)
        }
}
