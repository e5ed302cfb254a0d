/*
 * Groups a rate value and a settings store into one object.
 */
package app.rates

import pricing.RateValue
import settings.SettingsStore

class RateSettings(val rate: RateValue, val settings: SettingsStore)
