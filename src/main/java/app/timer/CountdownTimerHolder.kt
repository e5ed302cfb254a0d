/*
 * Holds an optional CountDownTimer and broadcasts its Tick and Finished events; callers emit into
 * events and collect eventFlow.
 */
package app.timer

import android.os.CountDownTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CountdownTimerHolder(val scope: CoroutineScope) {

    /**
     * No replay and no buffer, so emit waits until every subscriber takes the event, and events
     * sent with no subscriber are lost.
     */
    val events = MutableSharedFlow<TimerEvent>()

    /**
     * Read-only view of events, so collectors cannot emit.
     */
    val eventFlow: SharedFlow<TimerEvent> = events.asSharedFlow()

    /**
     * Null until a timer is assigned.
     */
    var countDownTimer: CountDownTimer? = null

    sealed class TimerEvent {
        class Tick(val remainingMillis: Long) : TimerEvent()
        object Finished : TimerEvent()
    }
}
