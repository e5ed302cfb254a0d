package text.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class RelativeLetterSpacingSpan(val spacing: Float) : MetricAffectingSpan() {

    // Converts the pixel spacing into em units of the scaled text size.
    fun applySpacing(paint: TextPaint) {
        val base = paint.textSize * paint.textScaleX
        // With a zero base the paint's spacing is left unchanged. E.g. 2 px at size 20, scale 1
        // gives 0.1 em.
        if (base != 0f) {
            paint.letterSpacing = spacing / base
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applySpacing(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applySpacing(textPaint)
    }
}
