/*
 * Android countdown timer that ticks once a second, rewriting only the remaining time of the
 * current bonus, and asks the view model to refresh when it finishes.
 */
package viewmodel

import android.os.CountDownTimer
import app.types.updateValue
import com.dorvotia.features.main_feature.presentation.MainFeatureViewModel
import dailybonus.DailyBonusInfoWrapper

class DailyBonusCountdownTimer(
  timeRemaining: Long,
  private val viewModel: MainFeatureViewModel
) : CountDownTimer(
  /* millisInFuture = */ timeRemaining,
  /* countDownInterval = */ 1000
) {

  override fun onTick(millisUntilFinished: Long) {
    viewModel.mutableState.updateValue {
      copy(
        dailyBonus = dailyBonus?.let {
          DailyBonusInfoWrapper(
            available = it.available,
            amount = it.amount,
            timeRemaining = millisUntilFinished
          )
        }
      )
    }
  }

  override fun onFinish() {
    viewModel.refresh()
  }
}
