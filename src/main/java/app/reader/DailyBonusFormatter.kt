/*
 * Derives the daily bonus header texts from one DailyBonusInfoWrapper; title and subtitle are
 * never both non-null, because they depend on opposite values of available.
 */
package app.reader

import app.cache.NetworkCache
import app.prefs.ContextStringProvider
import com.dorvotia.R
import dailybonus.DailyBonusInfoWrapper

/** Texts of the daily bonus header: countdown (title), amount to claim (subtitle), description. */
class DailyBonusFormatter(val stringProvider: ContextStringProvider) {

    /**
     * Null when the bonus is available or when no time remains, e.g. timeRemaining 0 while
     * unavailable.
     */
    fun title(bonus: DailyBonusInfoWrapper): String? =
        if (!bonus.available && bonus.timeRemaining > 0) NetworkCache.formatDuration(bonus.timeRemaining) else null

    fun subtitle(bonus: DailyBonusInfoWrapper): String? = if (bonus.available) bonus.amount.toString() else null

    fun description(bonus: DailyBonusInfoWrapper): String = stringProvider.getString(
        if (bonus.available) R.string.products_daily_bonus_description else R.string.products_daily_bonus_description_next
    )
}
