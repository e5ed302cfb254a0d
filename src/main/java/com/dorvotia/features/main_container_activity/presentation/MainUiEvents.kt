/*
 * Sealed result of the sign-in check; SignedIn carries the id that MainContainerActivity passes to
 * OfferWallHelper.init before showing the main container.
 */
package com.dorvotia.features.main_container_activity.presentation

/** What the launcher activity shows: the login screen or the signed-in user's main container. */
sealed class MainUiEvents {
    object SignedOut : MainUiEvents()
    data class SignedIn(val userId: String) : MainUiEvents()
}
