/*
 * Holds the shared rewarded-video load state and starts loads, setting LOADING before asking the
 * SDK.
 */
package app.ads.ironsource

import com.ironsource.mediationsdk.IronSource
import kotlinx.coroutines.flow.MutableStateFlow

object IronSourceHelper {

    /**
     * done is true once loading has ended, whether it succeeded or failed.
     */
    enum class AdLoadState(val done: Boolean) {
        IDLE(false),
        LOADING(false),
        LOADED(true),
        FAILED(true),
    }

    val loadState = MutableStateFlow(AdLoadState.IDLE)

    fun loadAd() {
        loadState.value = AdLoadState.LOADING
        IronSource.loadRewardedVideo()
    }
}
