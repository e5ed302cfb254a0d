/*
 * State of the two boxes, plus the events that set each one.
 */
package app.withdraw.step3

/** The two boxes of step 3; both must be ticked to go on. */
data class WithdrawStep3State(val firstFlag: Boolean = false, val secondFlag: Boolean = false)

sealed class Step3Event {
    class FirstFlag(val value: Boolean) : Step3Event()
    class SecondFlag(val value: Boolean) : Step3Event()
}
