/*
 * Drives the daily bonus countdown. Each tick copies the view model's state with the new remaining
 * time, and the finish asks the view model to refresh.
 */
package timer

import android.os.CountDownTimer
import com.dorvotia.features.dailybonus.DailyBonusViewModel

/** Ticks every second, updating the time left, then refreshes the bonus when it is due. */
class DailyBonusCountDownTimer(
    remainingMillis: Long,
    private val viewModel: DailyBonusViewModel,
) : CountDownTimer(remainingMillis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Each tick writes the view model's mutable state directly and replaces the whole state
        // value with a copy.
        viewModel.mutableState.value = viewModel.mutableState.value.copy(remainingMillis = millisUntilFinished)
    }

    override fun onFinish() {
        viewModel.refresh()
    }
}
