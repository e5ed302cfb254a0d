/*
 * Sends two events in order over the view model's event channel: hide progress first, then show a
 * generic error.
 */
package app.maincontainer.coroutines

import contract.MainContainerFragmentEvent
import com.dorvotia.features.main_container_fragment.presentation.MainContainerFragmentViewModel

internal suspend fun MainContainerFragmentViewModel.offerWallErrorCoroutine() {
    eventChannel.send(MainContainerFragmentEvent.HideProgress)
    eventChannel.send(MainContainerFragmentEvent.ShowGenericError)
}
