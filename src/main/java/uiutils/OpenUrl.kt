/*
 * Starts SimpleWebViewActivity with the address under the "url" extra. requireContext throws if
 * the fragment is not attached.
 */
package uiutils

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dorvotia.features.web_view.SimpleWebViewActivity

/** Opens the page in the app's web view. */
fun Fragment.openUrl(url: String) {
    startActivity(Intent(requireContext(), SimpleWebViewActivity::class.java).putExtra("url", url))
}
