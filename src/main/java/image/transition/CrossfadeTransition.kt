/*
 * Hands an image result to an ImageTarget. The factory decides per result: non-success results and
 * memory-cache hits get an ImmediateTransition, and other successes get a CrossfadeTransition.
 * That transition combines the target's current drawable and the result's drawable into a
 * DrawableResult with the request scale and duration, then passes it to the target.
 */
package image.transition

import app.data.DataSource
import app.data.ErrorResult
import app.data.ImageResult
import app.data.SuccessResult
import image.drawable.DrawableResult

class CrossfadeTransition(
    private val target: ImageTarget,
    private val result: ImageResult,
    private val durationMillis: Int,
    private val crossfade: Boolean
) : Transition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is true for error results and for successes whose placeholder was not
        // cached. Only a success with a cached placeholder passes false.
        val drawable = DrawableResult(
            target.drawable,
            result.drawable,
            result.request.scale,
            durationMillis,
            result !is SuccessResult || !result.isPlaceholderCached,
            crossfade,
        )

        when (result) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    class Factory(
        private val durationMillis: Int = 100,
        private val crossfade: Boolean = false
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: ImageTarget, result: ImageResult): Transition {
            if (result !is SuccessResult) return ImmediateTransition(target, result)

            return if (result.dataSource == DataSource.MEMORY_CACHE) {
                ImmediateTransition(target, result)
            } else {
                CrossfadeTransition(target, result, durationMillis, crossfade)
            }
        }

        override fun equals(other: Any?) = this === other || other is Factory &&
                durationMillis == other.durationMillis && crossfade == other.crossfade

        /**
         * The hash mixes the same two fields that equals compares, so equal factories hash alike.
         */
        override fun hashCode() = durationMillis * 31 + crossfade.hashCode()
    }
}
