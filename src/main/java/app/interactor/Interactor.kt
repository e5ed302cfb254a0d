/*
 * Serves SettingsStore's offerHelper by unwrapping source again on each read.
 */
package app.interactor

import app.holder.UseCaseHolder
import app.usecase.AyetOfferCardHelper
import settings.SettingsStore

/** Holds one collaborator; in the Main tab (AppComponent case 6) a UseCaseHolder of the offer card helper. */
class Interactor(val source: Any) : SettingsStore {
    /**
     * Throws ClassCastException unless source is a UseCaseHolder whose useCase is an
     * AyetOfferCardHelper.
     */
    override val offerHelper: AyetOfferCardHelper
        get() = (source as UseCaseHolder).useCase as AyetOfferCardHelper
}
