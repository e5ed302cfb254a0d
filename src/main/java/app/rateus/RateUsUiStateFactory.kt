/*
 * One-method interface; DefaultFactory derives sendEnabled from the feedback text.
 */
package app.rateus


/** Builds the rate-us screen state from its view state (app.util.DefaultFactory). */
interface RateUsUiStateFactory {
    fun create(state: RateUsViewState): RateUsUiState
}
