package androidx.compose.ui.platform

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** The app's small view helpers: click binding and short snackbars. */
object s {
    @JvmStatic
    fun Q(view: View, onClick: () -> Unit) = view.setOnClickListener { onClick() }

    @JvmStatic
    fun T(view: View, @StringRes text: Int) = Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()

    @JvmStatic
    fun U(view: View, text: CharSequence) = Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
}
