/*
 * Bridges the CPX survey SDK's callback to a suspending caller: success resumes the continuation
 * with the model, and failure makes the waiting call throw the error.
 */
package cpx

import com.makeopinion.cpxresearchlib.SurveysCallback
import com.makeopinion.cpxresearchlib.models.SurveyModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes the waiting coroutine with the SDK's surveys, or with its error. */
class CpxSurveysCallback(private val continuation: Continuation<SurveyModel>) : SurveysCallback {
    /**
     * A continuation may be resumed only once, so a second callback on the same instance throws
     * IllegalStateException.
     */
    override fun onSuccess(model: SurveyModel) = continuation.resume(model)

    override fun onFailure(error: Throwable) = continuation.resumeWithException(error)
}
