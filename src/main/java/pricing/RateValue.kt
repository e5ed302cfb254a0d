package pricing

import app.combined.CombinedUseCase
import app.wrappers.ApiClientWrapper

/** RateSettings' first slot: AppComponent passes ApiClientWrapper(CombinedUseCase), the survey card helper. */
typealias RateValue = ApiClientWrapper

val RateValue.surveyHelper: CombinedUseCase
    get() = source as CombinedUseCase
