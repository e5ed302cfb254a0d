/*
 * Screen state for the offer list: it starts out loading, with no entries, no error and no video
 * reward.
 */
package calrovik

import app.offerwall.OfferWallEntry
import com.dorvotia.domain.app_config.data.VideoReward

data class CalroVikState(
    val isLoading: Boolean = true,
    val calroVik: List<OfferWallEntry> = emptyList(),
    val error: Throwable? = null,
    val videoReward: VideoReward? = null
)
