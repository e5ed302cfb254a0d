/*
 * A single callback the parent receives when a bonus is claimed.
 */
package com.dorvotia.features.dailybonus

/** Implemented by the parent of a screen that claims the daily bonus. */
interface DailyBonusNavigator {
    fun onDailyBonusClaimed(value: Int)
}
