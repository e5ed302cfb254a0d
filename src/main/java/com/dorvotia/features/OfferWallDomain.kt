/*
 * Describes one offer wall entry read from backend JSON by Jackson. It exposes name as dataId and
 * resolves provider from name once at construction.
 */
package com.dorvotia.features

import app.offerwall.OfferWallEntry
import app.offerwall.config.OfferWallInfo
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class OfferWallDomain(
    @param:JsonProperty("name") val name: String,
    @param:JsonProperty("placement") override val placement: String?,
    @param:JsonProperty("secondaryPlacement") val secondaryPlacement: String?,
    @param:JsonProperty("bonusPercent") override val bonusPercent: Int?,
) : OfferWallInfo {

    // The provider whose key equals the name; null when none or several match
    val provider = OfferWallEntry.OfferProvider.values().singleOrNull { it.key == name }

    /**
     * Computed from name on every read, so it always equals name.
     */
    override val dataId: String get() = name
}
