package imagetransform

import android.graphics.Bitmap
import imagesize.Size

/**
 * An interface that transforms Bitmaps.
 */
interface Transformation {

  /** The base cache key. */
  val cacheKey: String

  /**
   * Apply the transformation to [input] to adhere to [size] and return the output bitmap.
   */
  suspend fun transform(input: Bitmap, size: Size): Bitmap
}
