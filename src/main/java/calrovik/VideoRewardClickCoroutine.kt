package calrovik

import app.ads.ironsource.ShowRewardedVideoCoroutine
import com.dorvotia.features.offer_walls.presentation.CalroVikViewModel
import utils.Timeouts

internal suspend fun CalroVikViewModel.onVideoRewardClick() {
    events.emit(CalroVikEvent.Started)

    runCatching {
        Timeouts.runWithTimeout(5000L) { ShowRewardedVideoCoroutine() }
        events.emit(CalroVikEvent.Finished)
        refresh()
    }
        .onFailure {
            // Finished comes before Failed, the same order as the success path emitting Finished
            // before refresh.
            events.emit(CalroVikEvent.Finished)
            events.emit(CalroVikEvent.Failed)
        }
}
