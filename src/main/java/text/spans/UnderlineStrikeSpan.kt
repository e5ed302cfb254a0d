/*
 * Sets the underline and strike-through flags when text is drawn; a false value clears its flag
 * rather than leaving it unchanged.
 */
package text.spans

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Modifiers for underline and strike.
 */
class UnderlineStrikeSpan(
    val underline: Boolean,
    val strikeThrough: Boolean
) : CharacterStyle() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = underline
        textPaint.isStrikeThruText = strikeThrough
    }
}
