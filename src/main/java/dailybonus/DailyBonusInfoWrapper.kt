/*
 * Holds whether a daily bonus is available, its amount and the time remaining.
 */
package dailybonus

data class DailyBonusInfoWrapper(
    val available: Boolean,
    val amount: Int,
    val timeRemaining: Long
) {

    companion object
}
