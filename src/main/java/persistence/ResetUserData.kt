/*
 * Edit callback that sets the synced and VPN-warning flags to false and leaves the rate-us flag
 * untouched.
 */
package persistence

import androidx.datastore.preferences.core.MutablePreferences

class ResetUserData : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        editor[AppDataStore.clientDataSyncedKey] = false
        editor[AppDataStore.vpnWarningKey] = false
    }
}
