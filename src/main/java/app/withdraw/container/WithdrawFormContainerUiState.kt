/*
 * Carries the progress step and whether back is shown.
 */
package app.withdraw.container

class WithdrawFormContainerUiState(
    val step: Int,
    val backVisible: Boolean,
)
