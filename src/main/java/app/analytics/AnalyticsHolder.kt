package app.analytics

import analytics.AnalyticsSender

/**
 * Holds one AnalyticsSender and adds no behaviour of its own.
 */
class AnalyticsHolder(val analyticsSender: AnalyticsSender)
