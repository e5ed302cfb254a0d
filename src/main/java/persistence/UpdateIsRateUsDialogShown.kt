/*
 * Edit callback that writes the given value to the rate-us flag, which rateUsDialogShownFlow reads
 * with a default of false.
 */
package persistence

import androidx.datastore.preferences.core.MutablePreferences

class UpdateIsRateUsDialogShown(
    private val isRateUsDialogShown: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        editor[AppDataStore.rateUsDialogShownKey] = isRateUsDialogShown
    }
}
