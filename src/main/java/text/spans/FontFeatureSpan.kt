package text.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Applies the given font feature settings to the paint.
 */
class FontFeatureSpan(val featureSettings: String) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        // Replaces any feature settings set earlier; measuring repeats it so widths match drawing.
        textPaint.fontFeatureSettings = featureSettings
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.fontFeatureSettings = featureSettings
    }
}
