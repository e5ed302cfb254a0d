/*
 * Period and timestamps share units; LocalStoreRepository compares them in milliseconds.
 */
package app.throttle

/** Runs a block at most once per period per key (LocalStoreRepository). */
interface Throttler {
    suspend fun throttle(key: String, period: Long, block: suspend () -> Unit)
}
