/*
 * Asks for several runtime permissions at once: the launch Intent carries the names, an early
 * check skips the launch when everything is already granted, and the returned Intent becomes a map
 * from each name to whether it was granted.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

private const val ACTION_REQUEST_PERMISSIONS =
    "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
private const val EXTRA_PERMISSIONS =
    "androidx.activity.result.contract.extra.PERMISSIONS"
private const val EXTRA_PERMISSION_GRANT_RESULTS =
    "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"

class RequestMultiplePermissions :
    ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent(ACTION_REQUEST_PERMISSIONS)
            .putExtra(EXTRA_PERMISSIONS, input)
    }

    override fun getSynchronousResult(
        context: Context, input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request gives an empty map without launching anything.
        if (input.isEmpty()) return SynchronousResult(emptyMap())

        for (p in input) {
            if (ContextCompat.checkSelfPermission(context, p) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // A single permission that is not yet granted is enough to launch the real
                // request; null means there is no synchronous answer.
                return null
            }
        }

        // Everything was already granted, dispatch the result immediately
        val statuses: Map<String, Boolean> = input.associateWith { true }
        return SynchronousResult(statuses)
    }

    override fun parseResult(
        resultCode: Int, intent: Intent?
    ): Map<String, Boolean> {
        // A cancelled result, a missing Intent or missing extras all give an empty map instead of
        // an error.
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }
        if (intent == null) {
            return emptyMap()
        }
        val permissions =
            intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(
            EXTRA_PERMISSION_GRANT_RESULTS
        )
        if (grantResults == null || permissions == null) {
            return emptyMap()
        }
        val size = grantResults.size
        val grantResultList: MutableList<Boolean> = ArrayList(size)
        for (grantResult in grantResults) {
            grantResultList.add(grantResult == PackageManager.PERMISSION_GRANTED)
        }
        // zip stops at the shorter list, and a duplicate name keeps its last result; for example,
        // [A, B] with [0, -1] gives {A=true, B=false}.
        return permissions.asList().zip(grantResultList).toMap()
    }
}
