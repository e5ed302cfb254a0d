/*
 * Emits the int stored under the given key name for each preferences snapshot, or null while none
 * is saved, so collectors must choose their own default.
 */
package persistence

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SurveyIconIdxFlow(
    private val upstream: Flow<Preferences>,
    private val key: String,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect { collector.emit(it[intPreferencesKey(key)]) }
    }
}
