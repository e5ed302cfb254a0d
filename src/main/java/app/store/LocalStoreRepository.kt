/*
 * Per-key wall-clock throttling; VPN checks reuse it unchanged.
 */
package app.store

import app.throttle.Throttler
import vpn.VpnChecker

/** Runs a block at most once per period per key; the last run is remembered in the LocalStore. */
class LocalStoreRepository(private val store: LocalStore) : Throttler, VpnChecker {
    override suspend fun throttle(key: String, period: Long, block: suspend () -> Unit) {
        val now = System.currentTimeMillis()
        // E.g. period 60000 and a last run 30000 ms ago: 30000 < 60000, so nothing runs.
        if (now - store.getLong(key) < period) return
        block()
        // The time is stored only after block returns, so a block that throws runs again on the
        // next call.
        store.putLong(key, now)
    }

    override suspend fun check(key: String, period: Long, onDetected: () -> Unit) = throttle(key, period) { onDetected() }
}
