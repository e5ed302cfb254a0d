/*
 * Runs inside a coroutine: invoke takes the CoroutineScope it is launched in and acts on the given
 * dialog.
 */
package app.survey

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import persistence.SetUserAcceptVpnWarning

/** Confirming the VPN warning: stores the accepted flag, then closes the dialog. */
class AcceptVpnWarningTask(private val fragment: VpnWarningDialog, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.appDataStore.dataStore.edit(SetUserAcceptVpnWarning())
        // Dismissal waits for edit to finish, so a failed write throws before the dialog closes.
        fragment.dismiss()
    }
}
