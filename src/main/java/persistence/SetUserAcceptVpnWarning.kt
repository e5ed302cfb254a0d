/*
 * Edit callback that sets the VPN-warning flag to true, which VpnWarningFlow then emits.
 */
package persistence

import androidx.datastore.preferences.core.MutablePreferences

class SetUserAcceptVpnWarning : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        editor[AppDataStore.vpnWarningKey] = true
    }
}
