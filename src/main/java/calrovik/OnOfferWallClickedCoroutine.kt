/*
 * Opening an offer wall is bracketed by Started and Finished effects, and the opener's callbacks
 * send Succeeded or Failed in between.
 */
package calrovik

import app.offerwall.OfferWallEntry
import com.dorvotia.features.offer_walls.presentation.CalroVikViewModel

internal suspend fun CalroVikViewModel.onOfferWallClicked(offerWall: OfferWallEntry) {
    effects.send(CalroVikEvent.Started)
    offerWallOpener.openOfferWall(offerWall,
        block = { effects.send(CalroVikEvent.Succeeded) },
        onError = { effects.send(CalroVikEvent.Failed) }
    )
    effects.send(CalroVikEvent.Finished)
}
