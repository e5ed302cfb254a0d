package app.interactor

import app.holder.UseCaseHolder
import app.usecase.PreferencesUseCase
import mappers.Resources
import mappers.ResourcesHolder
import settings.SettingsStore

/** Holds one collaborator; in the Main tab (AppComponent case 6) a UseCaseHolder of the offer card helper. */
class Interactor(val source: Any) : SettingsStore, ResourcesHolder {
    // Earn tab (case 7): source is a PreferencesHelper
    override val resources: Resources get() = source as Resources

    override val offerHelper: PreferencesUseCase
        get() = (source as UseCaseHolder).useCase as PreferencesUseCase
}
