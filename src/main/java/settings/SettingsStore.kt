package settings

import app.usecase.PreferencesUseCase

/** Gives the card helper of the ayet offers. */
interface SettingsStore {
    val offerHelper: PreferencesUseCase
}
