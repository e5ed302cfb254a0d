/*
 * Holds the enabled flag and alpha that the step-two fragment applies to its action button.
 */
package app.withdraw

class WithdrawStep2UiState(
    val enabled: Boolean, val alpha: Float,
)
