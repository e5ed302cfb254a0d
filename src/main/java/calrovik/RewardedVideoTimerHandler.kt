package calrovik

import app.timer.Timer
import com.dorvotia.features.offer_walls.presentation.CalroVikViewModel

class RewardedVideoTimerHandler(private val viewModel: CalroVikViewModel) {

    operator fun invoke(timerEvent: Timer.Event) {
        when (timerEvent) {
            Timer.Event.Finished -> viewModel.refresh()

            is Timer.Event.Tick ->  viewModel.mutableState.updateValue {
                // When videoReward is null the copy keeps it null, so ticks have no effect.
                copy(videoReward = videoReward?.copy(remainingMillis = timerEvent.remainingMillis))
            }
        }
    }
}
