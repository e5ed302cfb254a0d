package app.analytics

import com.dorvotia.features.AnalyticsTracker
import feedback.RateUsRepository

/**
 * Holds one AnalyticsTracker and adds no behaviour of its own. kind tells which screen built it
 * (0 Main tab, 1 Profile, 2 Rate us).
 */
class AnalyticsHolder(val analyticsSender: AnalyticsTracker, val kind: Int) : RateUsRepository {
    override val analytics get() = analyticsSender
}
