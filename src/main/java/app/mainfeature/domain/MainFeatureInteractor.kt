package app.mainfeature.domain

import app.format.MainThreadScope
import app.rates.RateSettings
import app.reader.DailyBonusFormatter

/** The Main tab's mappers: header formatter and the card helpers. */
class MainFeatureInteractor(
    val dailyBonusFormatter: DailyBonusFormatter,
    val rateSettings: RateSettings,
    val scope: MainThreadScope,
)
