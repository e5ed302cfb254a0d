package calrovik

import app.timer.Timer2
import app.types.updateValue
import com.dorvotia.features.offer_walls.presentation.CalroVikViewModel

class RewardedVideoTimerHandler(private val viewModel: CalroVikViewModel) {

    operator fun invoke(timerEvent: Timer2.TimerEvent) {
        when (timerEvent) {
            Timer2.TimerEvent.Finished -> viewModel.refresh()

            is Timer2.TimerEvent.Tick ->  viewModel.mutableState.updateValue {
                // When videoReward is null the copy keeps it null, so ticks have no effect.
                copy(videoReward = videoReward?.copy(remainingMillis = timerEvent.remainingMillis))
            }
        }
    }
}
