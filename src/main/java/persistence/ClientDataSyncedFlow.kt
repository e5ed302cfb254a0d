/*
 * Maps each upstream preferences snapshot to the client-data-synced flag, emitting false while the
 * key is absent; repeated values are not filtered out.
 */
package persistence

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClientDataSyncedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { collector.emit(it[AppDataStore.clientDataSyncedKey] ?: false) }
    }
}
