package app.maincontainer.coroutines

import contract.MainContainerFragmentEvent
import app.maincontainer.BottomTab
import com.dorvotia.features.main_container_fragment.presentation.MainContainerFragmentViewModel
import deeplink.DeepLinkResult

internal suspend fun MainContainerFragmentViewModel.observeDeepLinksCoroutine(deepLink: DeepLinkResult) {
    // A successful link goes to showOfferWall. The calrovik link opens the EARN tab, and an
    // unrecognized link falls back to the MAIN tab.
    when (deepLink) {
        is DeepLinkResult.Success -> {
            showOfferWall(deepLink.provider)
        }
        DeepLinkResult.Calrovik -> {
            eventChannel.send(MainContainerFragmentEvent.SelectTab(BottomTab.EARN))
        }
        DeepLinkResult.Unrecognized -> {
            eventChannel.send(MainContainerFragmentEvent.SelectTab(BottomTab.MAIN))
        }
    }
}
