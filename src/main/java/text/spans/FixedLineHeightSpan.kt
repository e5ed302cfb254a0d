/*
 * Forces each covered line to exactly lineHeight pixels by scaling the descent proportionally and
 * deriving the ascent from it.
 */
package text.spans

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.ceil

/**
 * [FixedLineHeightSpan] sets line height using a specific [lineHeight] value.
 */
class FixedLineHeightSpan(val lineHeight: Int) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        top: Int,
        bottom: Int,
        fontMetricsInt: Paint.FontMetricsInt
    ) {
        val descent = fontMetricsInt.descent

        val originHeight = descent - fontMetricsInt.ascent
        // Zero or inverted metrics would make the ratio meaningless, so they are left untouched.
        if (originHeight <= 0) {
            return
        }

        val ratio = lineHeight * 1.0f / originHeight

        // For ascent −16, descent 4 and lineHeight 30: the ratio is 1.5, the descent becomes 6 and
        // the ascent −24, a span of 30.
        fontMetricsInt.descent = ceil(descent.toDouble() * ratio).toInt()
        fontMetricsInt.ascent = fontMetricsInt.descent - lineHeight
    }
}
