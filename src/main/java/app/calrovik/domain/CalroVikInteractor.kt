/*
 * Builds display texts for the Earn list's rows. OfferWallMapper gives an offer wall its bonus
 * line, and VideoRewardMapper gives the video reward either a countdown or a plain description.
 * Both mappers read strings through a Resources wrapper built from the string provider held by
 * each constructor argument.
 */
package app.calrovik.domain

import app.cache.NetworkCache
import app.offerwall.OfferWallEntry
import com.dorvotia.R
import com.dorvotia.domain.app_config.data.VideoReward
import app.interactor.Interactor
import app.prefs.ContextStringProvider
import app.wrappers.ApiClientWrapper
import mappers.Resources

/** Texts of the Earn rows: the offer walls' bonus and the video reward's state. */
class CalroVikInteractor(offerWallStrings: ApiClientWrapper, videoRewardStrings: Interactor) {
    // AppComponent builds both over the context's ContextStringProvider
    val offerWallMapper = OfferWallMapper(Resources(offerWallStrings.source as ContextStringProvider))
    /**
     * The cast throws at construction if the source is not a ContextStringProvider.
     */
    val videoRewardMapper = VideoRewardMapper(Resources(videoRewardStrings.source as ContextStringProvider))

    /**
     * A null bonusPercent returns null instead of text; a present value is passed as the string's
     * format argument.
     */
    class OfferWallMapper(val resources: Resources) {
        // "+20% bonus"; a wall without a bonus has no description
        fun describe(offerWall: OfferWallEntry): CharSequence? =
            offerWall.bonusPercent?.let { resources.string(R.string.offer_wall_bonus, it) }
    }

    /**
     * A null or zero remaining time counts as available. A positive value such as 3723000 ms fills
     * the countdown string as "01:02:03".
     */
    class VideoRewardMapper(val resources: Resources) {
        // The countdown while the next video is not due yet
        fun formatReward(reward: VideoReward): CharSequence =
            if ((reward.remainingMillis ?: 0) > 0) resources.string(R.string.video_reward_available_in, NetworkCache.formatDuration(reward.remainingMillis!!))
            else resources.string(R.string.video_reward_description)
    }
}
