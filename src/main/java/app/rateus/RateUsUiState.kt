package app.rateus

/**
 * Pairs a rate-us view state with a flag saying whether feedback can be sent.
 */
class RateUsUiState(val config: RateUsViewState, val sendEnabled: Boolean)
