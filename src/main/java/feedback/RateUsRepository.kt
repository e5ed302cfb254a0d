/*
 * Exposes the analytics tracker that the rate-us flow reports through.
 */
package feedback

import com.dorvotia.features.AnalyticsTracker

/** Where the rate-us rating and feedback are reported (AnalyticsHolder plays it). */
interface RateUsRepository {
    val analytics: AnalyticsTracker
}
