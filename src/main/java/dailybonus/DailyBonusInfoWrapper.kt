package dailybonus

data class DailyBonusInfoWrapper(
    val isAvailable: Boolean,
    val amount: Int,
    val remainingTime: Long
) {

    /**
     * An empty companion still lets extension functions be declared on the type.
     */
    companion object
}
