/*
 * Draws the input bitmap into a new bitmap clipped to a rectangle with four separately sized
 * corner radii. The output size comes from the requested size, or from the input when that size is
 * original, divided by computeSizeMultiplier. The input is centred with no scaling and painted
 * through a rounded-rect path. Equality, hashing and the cache key all depend only on the four
 * radii.
 */
package imagetransform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import androidx.core.graphics.createBitmap
import imagedecode.computeSizeMultiplier
import imagedimension.pxOrElse
import imagesize.Size
import imagesize.isOriginal
import kotlin.math.roundToInt

/** Round the corners of the input image. */
class RoundedCornersTransformation(
        @JvmField val topLeft: Float,
        @JvmField val topRight: Float,
        @JvmField val bottomLeft: Float,
        @JvmField val bottomRight: Float
) : Transformation {

    /**
     * All radii are zero, so the output is a plain rectangle with no rounding.
     */
    constructor() : this(0f, 0f, 0f, 0f)

    /**
     * Any change to one radius changes the key, so outputs made with different corners do not
     * share a key.
     */
    override val cacheKey =
        "${RoundedCornersTransformation::class.java.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    init {
        // A negative radius throws IllegalArgumentException when the object is built.
        require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) {
            "All radii must be >= 0."
        }
    }

    /**
     * The hash combines the radii in the same order that equals compares them, so equal instances
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is RoundedCornersTransformation) {
            return topLeft == other.topLeft &&
                    topRight == other.topRight &&
                    bottomLeft == other.bottomLeft &&
                    bottomRight == other.bottomRight
        }
        return false
    }

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Initialize the paint.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // Compute the output size.
        val width = if (size.isOriginal) input.width else size.width.pxOrElse(1)
        // When size is not original, both target dimensions come from size instead of the input.
        val height = if (size.isOriginal) input.height else size.height.pxOrElse(1)
        val multiplier = computeSizeMultiplier(input.width, input.height, width, height, 1)


        // The target is divided by the multiplier and rounded; for example, a 200x100 target with
        // multiplier 2 gives a 100x50 output.
        val scaledWidth = (width / multiplier).roundToInt()
        val scaledHeight = (height / multiplier).roundToInt()

        // Create the output bitmap.
        val output = createBitmap(scaledWidth, scaledHeight, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // Clearing leaves every pixel outside the rounded path fully transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // Apply the shader.
        val matrix = Matrix().apply {
            // The offset centres the unscaled input. For example, a 300x200 input in a 100x50
            // output shifts by (-100, -75), which crops equally on each side.
            setTranslate((scaledWidth - input.width) / 2f, (scaledHeight - input.height) / 2f)
        }
        // CLAMP repeats the input's edge pixels wherever the input is smaller than the output.
        paint.shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(matrix)
        }

        // Create the radii array.
        val radii = floatArrayOf(
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft
        )

        // Draw the rounded corners.
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        // addRoundRect reads x/y radius pairs clockwise from top-left, which is why bottomRight
        // comes before bottomLeft in radii.
        val path = Path().apply { addRoundRect(rect, radii, Path.Direction.CW) }
        // Because the paint uses the shader, only pixels inside the rounded path take the input's
        // colours.
        canvas.drawPath(path, paint)


        return output
    }
}
