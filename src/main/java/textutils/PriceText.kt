/*
 * Turns an amount into price text for a TextView by appending a coin image sized to the text.
 */
package textutils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorvotia.R

/** The amount followed by a coin icon as tall as the view's text. */
fun String.toPriceText(view: TextView): CharSequence {
    // If the coin drawable cannot be loaded, the plain amount is returned without an icon.
    val icon = ContextCompat.getDrawable(view.context, R.drawable.ic_coin) ?: return this
    val size = view.textSize.toInt()
    icon.setBounds(0, 0, size, size)
    // Two spaces are appended and the image replaces the last one: "50" becomes "50  " with the
    // span covering index 3 to 4.
    return SpannableString("$this  ").apply { setSpan(ImageSpan(icon), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
