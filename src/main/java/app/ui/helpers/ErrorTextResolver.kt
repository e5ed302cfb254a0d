/*
 * Defers resource lookup until a Context exists; StringRes is the one kind and resolves by id.
 */
package app.ui.helpers

import android.content.Context

/** An error text that is turned into a string once a Context is at hand. */
sealed class ErrorTextResolver {
    abstract fun resolve(context: Context): CharSequence

    class StringRes(@androidx.annotation.StringRes val id: Int) : ErrorTextResolver() {
        /**
         * An unknown id throws Resources.NotFoundException.
         */
        override fun resolve(context: Context): CharSequence = context.getString(id)
    }
}
