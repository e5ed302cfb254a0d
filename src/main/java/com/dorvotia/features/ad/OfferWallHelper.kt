/*
 * Opens one of several offer walls for the signed-in user and relays activity lifecycle events to
 * the SDKs that need them. init must run first: it stores the user id passed to the Tapjoy and
 * Fyber walls and sets up IronSource, BitLabs and the OfferToro credentials that showOfferwall
 * later reads. showOfferwall picks a branch by provider, either delegating to a helper or SDK call
 * or building and starting an Intent.
 */
package com.dorvotia.features.ad

import ai.bitlabs.sdk.WebActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.FyberHelper
import app.ads.MakeMoneyHelper
import app.ads.TapjoyHelper
import app.ads.ironsource.IronSourceHelper
import app.ads.ironsource.RewardedAdListener
import app.offerwall.OfferWallEntry.OfferProvider
import ai.bitlabs.sdk.BitLabs
import wall.WallType
import config.OfferToroConfig
import com.ayetstudios.publishersdk.AyetSdk
import com.dorvotia.R
import com.ironsource.mediationsdk.IronSource
import com.offertoro.sdk.ui.activity.OfferToroWallActivity
import com.tapjoy.Tapjoy
import credentials.OfferToroCredentials
import io.adjoe.sdk.Adjoe

/**
 * A single shared instance, so userId is state shared by every caller and every observed
 * lifecycle.
 */
object OfferWallHelper : DefaultLifecycleObserver {

    /** The signed-in user's id, which the walls credit; set by [init]. */
    private var userId = ""

    // Called by the launcher on sign-in: the walls' user and the SDK set-up the walls need
    fun init(userId: String, activity: Activity) {
        this.userId = userId
        IronSource.setUserId(userId)
        IronSource.setManualLoadRewardedVideo(RewardedAdListener())
        IronSourceHelper.loadAd()
        BitLabs.init(activity.getString(R.string.bitlabs_token), userId)
        OfferToroCredentials.getInstance().init(activity.getString(R.string.offertoro_app_id), activity.getString(R.string.offertoro_api_key), activity.getString(R.string.offertoro_secret))
    }

    /**
     * Problems surface differently per provider: IronSource throws, BitLabs only logs, and
     * OfferToro returns without opening anything.
     */
    suspend fun showOfferwall(
        offerWallProvider: OfferProvider,
        placement: String?,
        activity: Activity
    ) {
        when (offerWallProvider) {
            OfferProvider.TAPJOY -> TapjoyHelper.showOfferWall(activity, userId)
            OfferProvider.FYBER -> FyberHelper.showOfferWall(activity, userId)
            OfferProvider.IRONSOURCE -> {
                // check throws IllegalStateException with this message, which reaches the caller
                // of showOfferwall.
                check(IronSource.isOfferwallAvailable()) { "offerwall is not available" }
                IronSource.showOfferwall()
            }
            // The wall opens only when token, uid and listener are all set; otherwise the call
            // logs and returns normally.
            OfferProvider.BIT_BURST -> if (BitLabs.token.isNotBlank()
                && BitLabs.uid.isNotBlank()
                && BitLabs.listener != null) {
                val intent = Intent(activity, WebActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                // The query always carries token, uid, os and sdk; a tag a with value 1 then adds
                // a=1 after them.
                val uri = Uri.parse("https://web.bitlabs.ai")
                    .buildUpon()
                    .appendQueryParameter("token", BitLabs.token)
                    .appendQueryParameter("uid", BitLabs.uid)
                    .appendQueryParameter("os", "ANDROID")
                    .appendQueryParameter("sdk", "NATIVE")
                for ((key, value) in BitLabs.tags)
                    uri.appendQueryParameter(key, value.toString())
                intent.putExtra("bundle-key-params", uri.build().toString())
                activity.startActivity(intent)
            } else {
                Log.e("BitLabs", "You should initialise BitLabs first! Call BitLabs::init()")
            }

            OfferProvider.AYET -> {
                AyetSdk.showOfferwall(activity.application, "Main")
            }

            OfferProvider.OFFER_TORO -> {
                val config = OfferToroConfig.getInstance();
                val credentials = OfferToroCredentials.getInstance();
                // Any null credential ends the call before the wall type is set.
                if (credentials.appId == null
                    || credentials.apiKey == null
                    || credentials.secret == null) {
                    return
                }
                config.wallType = WallType.SDK_WALL
                // A status of 1 passes a null message; any other status passes the fixed error
                // text instead.
                if (config.status == 1) {
                    OfferToroWallActivity.j(activity, WallType.SDK_WALL, null)
                } else {
                    OfferToroWallActivity.j(activity, WallType.SDK_WALL, "Incorrect Monetization Tool Error! Please send us a message with Error code 111. ")
                }
            }

            OfferProvider.ADJOE -> {
                val intent = Adjoe.getOfferwallIntent(activity)
                activity.startActivity(intent)
            }

            OfferProvider.MAKE_MONEY -> MakeMoneyHelper.showOfferWall(activity)
        }
    }

    /**
     * Create and destroy need no SDK call.
     */
    override fun onCreate(owner: LifecycleOwner) = Unit

    /**
     * Each callback casts the owner to Activity, so this observer must be added to an Activity's
     * lifecycle or the cast throws ClassCastException.
     */
    override fun onStart(owner: LifecycleOwner) {
        Tapjoy.onActivityStart(owner as Activity)
    }

    override fun onResume(owner: LifecycleOwner) {
        IronSource.onResume(owner as Activity)
    }

    override fun onPause(owner: LifecycleOwner) {
        IronSource.onPause(owner as Activity)
    }

    override fun onStop(owner: LifecycleOwner) {
        Tapjoy.onActivityStop(owner as Activity)
    }

    override fun onDestroy(owner: LifecycleOwner) = Unit

}
