/*
 * Defaults: rate-us shown, feedback hidden, no rating, no feedback text.
 */
package app.rateus

data class RateUsViewState(
    val showRateUs: Boolean = true,
    val showFeedback: Boolean = false,
    val rating: Int = 0,
    val feedback: String? = null,
)
