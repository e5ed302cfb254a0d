package app.withdraw.step2

/** Step 2 is valid once its confirmation box is ticked. */
data class WithdrawStep2State(val valid: Boolean = false)
