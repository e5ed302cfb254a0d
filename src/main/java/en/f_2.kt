package en

import app.rateus.RateUsViewState
import app.withdraw.option.FlaggedItem

/** Builds the rate-us screen state from its view state (app.util.DefaultFactory). */
interface f_2 {
    fun create(state: RateUsViewState): FlaggedItem
}
