package app.mainContainer.startdialog

import app.events.MainContainerFragmentEvent
import com.dorvotia.features.main_container_fragment.presentation.MainContainerFragmentViewModel

internal suspend fun MainContainerFragmentViewModel.offerWallOpenCoroutine() {
    // send suspends until the channel accepts the event.
    eventChannel.send(MainContainerFragmentEvent.OpenOfferWall)
}
