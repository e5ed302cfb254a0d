/*
 * check suspends, and separate keys keep separate periods.
 */
package vpn

/** Runs a callback at most once per period per key (LocalStoreRepository). */
interface VpnChecker {
    suspend fun check(key: String, period: Long, onDetected: () -> Unit)
}
