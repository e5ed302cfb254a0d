/*
 * Passes the result's own drawable straight to the target without wrapping it: onSuccess for
 * successes, onError for errors.
 */
package image.transition

import app.data.ErrorResult
import app.data.ImageResult
import app.data.SuccessResult

class ImmediateTransition(
    private val target: ImageTarget,
    private val result: ImageResult
) : Transition {

    override fun transition() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    class Factory : Transition.Factory {
        override fun create(target: ImageTarget, result: ImageResult) =
            ImmediateTransition(target, result)

        /**
         * The factory has no state, so any two Factory instances are equal; hashCode uses the
         * class hash to match.
         */
        override fun equals(other: Any?) = other is Factory

        override fun hashCode() = javaClass.hashCode()
    }
}
