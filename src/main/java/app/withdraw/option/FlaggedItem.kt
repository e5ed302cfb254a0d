package app.withdraw.option

import app.rateus.RateUsViewState

/**
 * Pairs a rate-us view state with a flag saying whether to show it.
 */
class FlaggedItem(val config: RateUsViewState, val visible: Boolean)
