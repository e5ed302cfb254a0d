/*
 * Fragment helpers for copying text and opening links; @file:JvmName names the Java class
 * ExternalLinks.
 */
@file:JvmName("ExternalLinks")

package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment

fun Fragment.copyToClipboard(label: String, text: CharSequence) {
    // Needs an attached fragment, since requireContext throws otherwise.
    requireContext().getSystemService<ClipboardManager>()!!.setPrimaryClip(ClipData.newPlainText(label, text))
}

fun Fragment.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
