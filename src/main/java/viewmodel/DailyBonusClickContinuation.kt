/*
 * Claims the daily bonus, reports the outcome on the event channel, and clears the processing flag
 * whether the claim succeeds or fails. The header load computes the time left until the next
 * bonus, clamped at zero, stores it in state, and starts a countdown timer while time remains.
 */
package viewmodel

import androidx.lifecycle.viewModelScope
import app.types.updateValue
import com.dorvotia.features.main_feature.presentation.MainFeatureViewModel
import dailybonus.DailyBonusInfoWrapper
import kotlinx.coroutines.launch

internal suspend fun MainFeatureViewModel.onDailyBonusClicked() {
  try {
    val dailyBonus = stringProvider.value.getDailyBonus()
    eventChannel.send(MainFeatureEvent.DailyBonusClaimed(dailyBonus))
    // Reloads the header only after a successful claim; a thrown claim skips this.
    loadDailyBonus()
  } catch (e: Exception) {
    eventChannel.send(MainFeatureEvent.ShowError)
  }
  // Reached after either the success or the ShowError path.
  mutableState.updateValue {
    copy(
      isProcessing = false
    )
  }
}

/** Loads the bonus header (at start, after a claim, and when the countdown ends). */
internal fun MainFeatureViewModel.loadDailyBonus() {
    viewModelScope.launch {
      try {
        val dailyBonusInfo = stringProvider.value.getDailyBonusInfo()
        // Example: next bonus at 10000 ms and now at 12000 ms gives -2000, clamped to 0.
        val timeRemaining =
          (dailyBonusInfo.nextDailyBonusAvailableAtMillis - System.currentTimeMillis()).coerceAtLeast(
            0
          )
        mutableState.updateValue {
          copy(
            dailyBonus = DailyBonusInfoWrapper(
              available = dailyBonusInfo.isAvailable,
              amount = dailyBonusInfo.amount,
              timeRemaining = timeRemaining
            )
          )
        }
        if (timeRemaining > 0) {
          // Cancels any running timer first so two timers never write the countdown at once.
          countDownTimer?.cancel()
          countDownTimer = DailyBonusCountdownTimer(timeRemaining, this@loadDailyBonus)
            .start()
        }
      } catch (e: Exception) {
        mutableState.updateValue {
          copy(
            dailyBonus = null
          )
        }
      }
    }
}
