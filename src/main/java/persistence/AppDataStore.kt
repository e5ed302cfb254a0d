/*
 * Wraps the process-wide preferences store. The companion keys are shared with the flow and edit
 * classes in this package, rateUsDialogShownFlow reads the rate-us flag, and the synced flag is
 * written through a suspending edit.
 */
package persistence

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow

/** The app's preferences file, one per process. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_data")

class AppDataStore(
    context: Context,
) {
    companion object {
        /**
         * Stored values are found by these name strings, so renaming one leaves values saved
         * earlier unread.
         */
        val clientDataSyncedKey = booleanPreferencesKey("isClientDataSynced")
        val vpnWarningKey = booleanPreferencesKey("vpnWarning")
        val rateUsDialogShownKey = booleanPreferencesKey("isRateUsDialogShown")
    }

    val dataStore = context.dataStore

    // Falls back to false while the flag has never been stored.
    val rateUsDialogShownFlow: Flow<Boolean> = MapOrDefaultFlow(
        dataStore.data,
        { it[rateUsDialogShownKey] },
        false
    )

    suspend fun setClientDataSynced(value: Boolean) {
        // edit applies the change as one transaction and suspends until it is saved.
        dataStore.edit {
            it[clientDataSyncedKey] = value
        }
    }
}
