/*
 * Declares a transition that delivers an image result to a target, and its factory, whose default
 * makes immediate transitions.
 */
package image.transition

import app.data.ImageResult

interface Transition {

    /** Starts the image transition. */
    fun transition()

    /** Creates [Transition] instances. */
    fun interface Factory {

        fun create(target: ImageTarget, result: ImageResult): Transition

        companion object {
            @JvmField val DEFAULT: Factory = ImmediateTransition.Factory()
        }
    }
}
