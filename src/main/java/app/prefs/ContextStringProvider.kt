/*
 * Resolves string resources through the held Context.
 */
package app.prefs

import android.content.Context
import androidx.annotation.StringRes

/** The app's strings and resources for the screens' mappers. */
class ContextStringProvider(val context: Context) {
    /**
     * args fill the resource's format placeholders in order.
     */
    fun getString(@StringRes id: Int, vararg args: Any): String = context.getString(id, *args)
}
