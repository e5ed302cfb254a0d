/*
 * Sealed set of one-off events for the main container. Object cases carry no data, and SelectTab
 * names the bottom tab to switch to. ContainerTest sends ShowProgress and then HideProgress, and
 * expects no "progress" fragment to remain.
 */
package contract

import app.maincontainer.BottomTab

/** One-off events of the main container, sent by its view model and handled by the fragment. */
sealed class MainContainerFragmentEvent {
    object HideProgress : MainContainerFragmentEvent()
    class SelectTab(val tab: BottomTab) : MainContainerFragmentEvent()
    object ShowGenericError : MainContainerFragmentEvent()
    object ShowProgress : MainContainerFragmentEvent()
    object ShowVpnDetected : MainContainerFragmentEvent()
    object ShowRateUs : MainContainerFragmentEvent()
}
