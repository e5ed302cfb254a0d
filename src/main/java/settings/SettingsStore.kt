/*
 * Supplies the helper that builds the ayet offer cards.
 */
package settings

import app.usecase.AyetOfferCardHelper

/** Gives the card helper of the ayet offers. */
interface SettingsStore {
    val offerHelper: AyetOfferCardHelper
}
