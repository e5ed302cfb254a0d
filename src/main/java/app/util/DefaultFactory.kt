/*
 * Pure mapping with no state.
 */
package app.util

import app.rateus.RateUsViewState
import app.rateus.RateUsUiState

/** The rate-us screen state: the view state, with send enabled once feedback is typed. */
class DefaultFactory : app.rateus.RateUsUiStateFactory {
    /**
     * E.g. feedback null, empty or only spaces gives sendEnabled false; "ok" gives true.
     */
    override fun create(state: RateUsViewState) = RateUsUiState(state, !state.feedback.isNullOrBlank())
}
