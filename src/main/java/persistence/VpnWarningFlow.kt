/*
 * Maps each preferences snapshot to the VPN-warning flag, emitting false until
 * SetUserAcceptVpnWarning stores true or after ResetUserData clears it.
 */
package persistence

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VpnWarningFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { collector.emit(it[AppDataStore.vpnWarningKey] ?: false) }
    }
}
