/*
 * Moves text vertically by a fraction of the font ascent, in the same way for measuring and
 * drawing.
 */
package text.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

/**
 * Shifts the baseline by [factor] times the font ascent.
 */
open class BaselineShiftSpan(val factor: Float) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        // Ascent is negative, so ascent −20 with factor 0.5 adds −10 and raises the text.
        textPaint.baselineShift += ceil(textPaint.ascent() * factor).toInt()
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.baselineShift += ceil(textPaint.ascent() * factor).toInt()
    }
}
