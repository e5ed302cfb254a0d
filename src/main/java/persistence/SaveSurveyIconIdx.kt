/*
 * Edit callback that stores iconIdx as an int under the given key name, which SurveyIconIdxFlow
 * reads back when given the same name.
 */
package persistence

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

class SaveSurveyIconIdx(
    private val key: String,
    private val iconIdx: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        editor[intPreferencesKey(key)] = iconIdx
    }
}
