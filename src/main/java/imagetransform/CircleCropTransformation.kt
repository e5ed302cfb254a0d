package imagetransform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.graphics.createBitmap
import imagesize.Size

/** Convert the input image to a circle. */
class CircleCropTransformation : Transformation {

    /**
     * The class has no state, so every instance shares one cache key, one hash and equality.
     */
    override val cacheKey: String = CircleCropTransformation::class.java.name

    override fun hashCode() = CircleCropTransformation::class.java.hashCode()

    override fun equals(other: Any?) = other is CircleCropTransformation

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Initialize the paint.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // Compute the circle's size and radius; the center lies at (radius, radius).
        val width = input.width
        val height = input.height
        // Crops to the shorter side; e.g. 300x200 gives a 200x200 output with radius 100.
        val minSize = minOf(width, height)
        val radius = minSize / 2f

        // Create the output bitmap and canvas.
        val output = createBitmap(minSize, minSize, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        // Draw the circle.
        canvas.drawCircle(radius, radius, radius, paint)

        // Draw the input bitmap on the canvas.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // SRC_IN keeps input pixels only inside the circle; the offsets center it, e.g. 100 -
        // 300/2 = -50.
        canvas.drawBitmap(input, radius - width / 2f, radius - height / 2f, paint)

        return output
    }
}
