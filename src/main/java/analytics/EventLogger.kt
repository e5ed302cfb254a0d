/*
 * Interface for sending one analytics event by name with key/value parameters, whose values may be
 * null.
 */
package analytics

/** Logs a named analytics event with its parameters (AnalyticsTracker). */
interface EventLogger {
    fun logEvent(eventName: String, vararg params: Pair<String, Any?>)
}
