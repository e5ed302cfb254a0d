/*
 * Turns countdown ticks and the finish signal into events on the holder's shared stream.
 */
package app.timer

import android.os.CountDownTimer
import kotlinx.coroutines.launch

class TimerTicker(
    millisInFuture: Long,
    countDownInterval: Long,
    private val timer: CountdownTimerHolder
) :CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // emit can suspend and the callback cannot, so each tick is sent from a new coroutine in
        // the holder's scope.
        timer.scope.launch {
            timer.events.emit(CountdownTimerHolder.TimerEvent.Tick(millisUntilFinished))
        }
    }

    override fun onFinish() {
        timer.scope.launch { timer.events.emit(CountdownTimerHolder.TimerEvent.Finished) }
    }
}
