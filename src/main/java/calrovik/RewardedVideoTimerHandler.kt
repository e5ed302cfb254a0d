/*
 * Routes countdown timer events to the view model. A finished countdown triggers a refresh, and
 * each tick copies the remaining milliseconds into the current video reward.
 */
package calrovik

import app.timer.CountdownTimerHolder
import app.types.updateValue
import com.dorvotia.features.offer_walls.presentation.CalroVikViewModel

class RewardedVideoTimerHandler(private val viewModel: CalroVikViewModel) {

    operator fun invoke(timerEvent: CountdownTimerHolder.TimerEvent) {
        when (timerEvent) {
            CountdownTimerHolder.TimerEvent.Finished -> viewModel.refresh()

            is CountdownTimerHolder.TimerEvent.Tick ->  viewModel.mutableState.updateValue {
                // While the reward is null it stays null, so ticks are ignored.
                copy(videoReward = videoReward?.copy(remainingMillis = timerEvent.remainingMillis))
            }
        }
    }
}
