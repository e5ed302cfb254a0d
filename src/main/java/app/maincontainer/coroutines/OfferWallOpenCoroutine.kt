/*
 * Sends a single ShowProgress event over the view model's event channel and changes no state.
 */
package app.maincontainer.coroutines

import contract.MainContainerFragmentEvent
import com.dorvotia.features.main_container_fragment.presentation.MainContainerFragmentViewModel

internal suspend fun MainContainerFragmentViewModel.offerWallOpenCoroutine() {
    eventChannel.send(MainContainerFragmentEvent.ShowProgress)
}
