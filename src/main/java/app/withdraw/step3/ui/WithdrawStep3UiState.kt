/*
 * What the step 3 button shows: enabled flag and alpha.
 */
package app.withdraw.step3.ui

class WithdrawStep3UiState(val valid: Boolean, val buttonAlpha: Float)
