/*
 * Fills the unset fields of a TextStyle with concrete values and returns a new style. Null fields
 * take library constants, Unspecified colors and sizes take this object's defaults, and a missing
 * locale list is built from LocaleListHolder.impl. Text direction is settled against the layout
 * direction. Line height is the exception: its default is itself Unspecified.
 */
package text.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.cache.LocaleListHolder
import app.cache.ReadOnlyLocaleList
import app.cache.LocaleWrapper

public object TextStyleResolver {
    public const val NO_VALUE: Int = 0

    /**
     * These defaults are used only when the matching field is Unspecified, never for null fields.
     */
    public val defaultFontSize: TextUnit = 14.sp

    public val defaultLetterSpacing: TextUnit = 0.sp

    public val defaultBackground: Color = Color.Transparent

    /**
     * This default is Unspecified, so resolve leaves an unset line height unset.
     */
    public val defaultLineHeight: TextUnit = TextUnit.Unspecified

    public val defaultColor: Color = Color.Black

    /**
     * Reads textStyle without changing it; layoutDirection affects only the resolved
     * textDirection.
     */
    public fun resolve(textStyle: TextStyle, layoutDirection: LayoutDirection): TextStyle {
        // The check is an equality test against Color.Unspecified, so an explicitly transparent
        // color is kept as given.
        val color =
            if (textStyle.color == Color.Unspecified) defaultColor
            else textStyle.color
        val fontSize =
            if (textStyle.fontSize.isUnspecified) defaultFontSize
            else textStyle.fontSize
        val fontWeight = textStyle.fontWeight ?: FontWeight.Normal
        val fontStyle = textStyle.fontStyle ?: FontStyle.Normal
        // An unset synthesis defaults to All, which allows both weight and style synthesis.
        val fontSynthesis = textStyle.fontSynthesis ?: FontSynthesis.All
        val fontFamily = textStyle.fontFamily ?: FontFamily.Default
        val fontFeatureSettings = textStyle.fontFeatureSettings ?: ""
        val letterSpacing =
            if (textStyle.letterSpacing.isUnspecified) defaultLetterSpacing
            else textStyle.letterSpacing
        // Only the multiplier is carried over; a null shift becomes multiplier 0f, the no-shift
        // value.
        val baselineShift = BaselineShift(textStyle.baselineShift?.multiplier ?: 0f)
        val textGeometricTransform = textStyle.textGeometricTransform ?: TextGeometricTransform.None
        // This runs only when the style has no locale list. Each locale from LocaleListHolder.impl
        // is wrapped in LocaleWrapper, and the list becomes a ReadOnlyLocaleList.
        val localeList = textStyle.localeList ?: LocaleListHolder.impl.getLocales().map{ locale ->
            LocaleWrapper(locale)
        }.let(::ReadOnlyLocaleList)
        val background =
            if (textStyle.background == Color.Unspecified) defaultBackground
            else textStyle.background
        val textDecoration = textStyle.textDecoration ?: TextDecoration.None
        val shadow = textStyle.shadow ?: Shadow.None
        val textAlign = textStyle.textAlign ?: TextAlign.Start
        // Content falls back to the layout direction; an unset direction follows the layout.
        val textDirection = textStyle.textDirection.let { rawTextDirection ->
            when {
                // Example: Content with an Rtl layout becomes ContentOrRtl. The content still
                // decides the direction, and right to left is used when the content gives no
                // strong direction.
                rawTextDirection == TextDirection.Content -> {
                    when (layoutDirection) {
                        LayoutDirection.Ltr -> TextDirection.ContentOrLtr
                        LayoutDirection.Rtl -> TextDirection.ContentOrRtl
                    }
                }
                // Example: null with an Ltr layout becomes plain Ltr, which ignores the content.
                // Any other explicit direction passes through unchanged.
                rawTextDirection == null -> {
                    when (layoutDirection) {
                        LayoutDirection.Ltr -> TextDirection.Ltr
                        LayoutDirection.Rtl -> TextDirection.Rtl
                    }
                }
                else -> rawTextDirection
            }
        }
        val lineHeight =
            if (textStyle.lineHeight.isUnspecified) defaultLineHeight
            else textStyle.lineHeight
        val textIndent = textStyle.textIndent ?: TextIndent.None
        return TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            fontSynthesis = fontSynthesis,
            fontFamily = fontFamily,
            fontFeatureSettings = fontFeatureSettings,
            letterSpacing = letterSpacing,
            baselineShift = baselineShift,
            textGeometricTransform = textGeometricTransform,
            localeList = localeList,
            background = background,
            textDecoration = textDecoration,
            shadow = shadow,
            textAlign = textAlign,
            textDirection = textDirection,
            lineHeight = lineHeight,
            textIndent = textIndent,
        )
    }
}
