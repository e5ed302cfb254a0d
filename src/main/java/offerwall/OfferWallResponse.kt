/*
 * Carries an offer wall's offer list, and SerialName fixes its serialized name independent of this
 * class's package.
 */
package offerwall

import com.dorvotia.domain.ayet_offer_wall.data.AyetOffer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dorvotia.domain.ayet_offer_wall.data.AyetOfferWallResponse")
class OfferWallResponse(val offers: List<AyetOffer>)
