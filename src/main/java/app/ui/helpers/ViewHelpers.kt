/*
 * Small Fragment and TextView helpers for showing text and opening screens.
 */
package app.ui.helpers

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import extensions.showDialog

/** Shows [text], or hides the view when there is none. */
fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    // GONE rather than INVISIBLE, so the hidden view frees its layout space; empty text still
    // counts as shown.
    visibility = if (text == null) View.GONE else View.VISIBLE
}

/** Opens [fragment] over the current screen: a dialog is shown, a screen is added with back navigation. */
fun Fragment.addFragment(fragment: Fragment) {
    if (fragment is DialogFragment) {
        showDialog(fragment)
    } else {
        // Adding over android.R.id.content keeps the current screen underneath, and back pops the
        // new one.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }
}
