package image.transition

import android.graphics.drawable.Drawable
import image.target.TargetSink

/**
 * Exposes the drawable currently shown, so a transition can fade from it. It may be null.
 */
interface ImageTarget : TargetSink {

    /** The drawable the target currently shows. */
    val drawable: Drawable?
}
