/*
 * Aliases ApiClientWrapper and adds surveyHelper, which casts the wrapper's source to
 * SurveyCardHelper and throws ClassCastException for any other source.
 */
package pricing

import app.combined.SurveyCardHelper
import app.wrappers.ApiClientWrapper

/** RateSettings' first slot: AppComponent passes ApiClientWrapper(SurveyCardHelper), the survey card helper. */
typealias RateValue = ApiClientWrapper

val RateValue.surveyHelper: SurveyCardHelper
    get() = source as SurveyCardHelper
