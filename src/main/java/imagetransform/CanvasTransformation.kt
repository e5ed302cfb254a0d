package imagetransform

import android.graphics.Canvas

/**
 * Draws straight onto a canvas and reports the resulting image transparency.
 */
interface CanvasTransformation {

  /**
   * Apply this transformation to [canvas] and return the output transparency of the image.
   */
  fun transform(canvas: Canvas): Transparency
}
