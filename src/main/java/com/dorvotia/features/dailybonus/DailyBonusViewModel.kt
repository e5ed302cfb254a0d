/*
 * Loads the daily bonus status when created and on each refresh call, and publishes it as a
 * ViewState through a StateFlow. refresh cancels any running countdown, fetches the info in
 * viewModelScope and computes the time left. When time remains, it starts a
 * DailyBonusCountDownTimer that is handed this view model. The timer field is shared by refresh
 * and onCleared.
 */
package com.dorvotia.features.dailybonus

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiHolder
import com.dorvotia.features.FirebaseApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timer.DailyBonusCountDownTimer

class DailyBonusViewModel(private val apiHolder: ApiHolder) : ViewModel() {

    var timer: CountDownTimer? = null
    data class ViewState(
        val isAvailable: Boolean = false,
        val amount: Int = 0,
        val remainingMillis: Long? = null
    )

    val mutableState = MutableStateFlow(ViewState())
    val state: StateFlow<ViewState> = mutableState.asStateFlow()

    private val events = MutableSharedFlow<Any>()
    val eventFlow: SharedFlow<Any> = events.asSharedFlow()

    init {
        refresh()
    }

    fun refresh() {
        timer?.cancel()
        viewModelScope.launch {
            try {
                // A failed cast or a failed request throws here and ends in the catch below, so
                // the state is never set from partial data.
                val info = (apiHolder.api as FirebaseApi).getDailyBonusInfo()
                // Time left until the next bonus, never negative
                val remaining =
                    (info.nextDailyBonusAvailableAtMillis - System.currentTimeMillis()).coerceAtLeast(0L)
                // For example, next at 1,000,500 and now at 1,000,000 gives 500. A time already
                // past gives 0, and then no timer is started.
                mutableState.value = ViewState(
                    isAvailable = info.isAvailable,
                    amount = info.amount,
                    remainingMillis = remaining
                )
                if (remaining > 0) {
                    // Two overlapping refresh calls can both reach this point, so a timer started
                    // by the other coroutine is cancelled before it is replaced.
                    timer?.cancel()
                    timer = DailyBonusCountDownTimer(remaining, this@DailyBonusViewModel).start()
                }
            } catch (e: Exception) {
                // Only availability changes on failure, and the previous amount and remaining time
                // are kept.
                mutableState.value = mutableState.value.copy(isAvailable = false)
            }
        }
    }
    /**
     * Stops the countdown so no timer keeps running after the view model is cleared.
     */
    public override fun onCleared() {
        timer?.cancel()
    }
}
