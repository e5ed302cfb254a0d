/*
 * Entered game pass URL and whether a purchase request is running.
 */
package withdraw.step5

data class WithdrawStep5State(
    val gamePassUrl: String? = null,
    val isProgressShowing: Boolean = false,
)
