package app.mainfeature.domain

import app.format.Formatter
import app.rates.RateSettings
import app.reader.PreferencesReader

/** The Main tab's mappers (VM's ScreenMapper): header formatter and the card helpers. */
class MainFeatureInteractor(
    val dailyBonusFormatter: PreferencesReader,
    val rateSettings: RateSettings,
    val formatter: Formatter,
)
