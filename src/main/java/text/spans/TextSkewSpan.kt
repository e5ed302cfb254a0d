package text.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * The `TextSkewSpan` class adds [skew] to the horizontal skew of the text.
 *
 * For more details see [TextPaint.setTextSkewX]
 */
open class TextSkewSpan(val skew: Float) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        // Adds to the existing skew so nested skew spans accumulate, and measuring matches
        // drawing.
        textPaint.textSkewX = textPaint.textSkewX + skew
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSkewX = textPaint.textSkewX + skew
    }
}
