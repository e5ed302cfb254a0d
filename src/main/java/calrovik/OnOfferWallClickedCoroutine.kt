package calrovik

import app.offerwall.OfferWallEntry
import com.dorvotia.features.offer_walls.presentation.CalroVikViewModel

internal suspend fun CalroVikViewModel.onOfferWallClicked(offerWall: OfferWallEntry) {
    events.emit(CalroVikEvent.Started)
    offerWallOpener.openOfferWall(offerWall,
        onAction = { events.emit(CalroVikEvent.Succeeded) },
        onEnded = { events.emit(CalroVikEvent.Failed) }
    )
    // Finished is emitted once openOfferWall returns, whether or not either callback has fired.
    events.emit(CalroVikEvent.Finished)
}
