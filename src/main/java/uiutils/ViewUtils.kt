/*
 * Static helpers, callable from Java through JvmStatic, that attach a no-argument click action and
 * show short snackbars from a resource id or from text.
 */
package uiutils

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** The app's small view helpers: click binding and short snackbars. */
object ViewUtils {
    @JvmStatic
    fun setOnClick(view: View, onClick: () -> Unit) = view.setOnClickListener { onClick() }

    @JvmStatic
    fun showSnackbar(view: View, @StringRes text: Int) = Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()

    @JvmStatic
    fun showSnackbar(view: View, text: CharSequence) = Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
}
