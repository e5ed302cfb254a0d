/*
 * Turns auth state changes into SignedIn and SignedOut events for the activity and keeps the
 * analytics and push SDKs' user ids matched to the signed-in uid. UserCollector handles auth
 * emissions one at a time in viewModelScope. On sign-in it sends SignedIn, runs the one-time
 * client data sync, then sets the ids; on sign-out it sends SignedOut and clears the synced flag
 * and the ids. The synced flag in AppDataStore is shared state: set only after a successful sync
 * and cleared on sign-out.
 */
package com.dorvotia.features.main_container_activity.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.amplitude.api.Amplitude
import com.appsflyer.AppsFlyerLib
import com.google.firebase.auth.FirebaseUser
import com.dorvotia.features.AnalyticsTracker
import com.pushwoosh.Pushwoosh
import app.auth.AuthRepo
import app.datasource.DataSourceHelper
import deeplink.DeepLinkNavigator
import flow.EventFlowProvider
import persistence.AppDataStore
import persistence.ClientDataSyncedFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MainContainerActivityViewModel(
    private val authRepo: AuthRepo,
    private val dataStore: AppDataStore,
    private val sessionManager: DataSourceHelper,
    private val analytics: AnalyticsTracker,
    application: Application,
    val deepLinkNavigator: DeepLinkNavigator,
) : AndroidViewModel(application), EventFlowProvider<MainUiEvents> {

    /**
     * Unlimited capacity means send never suspends the user collector. Events sent before the
     * activity starts collecting are kept, and each event reaches only one collector.
     */
    private val eventChannel = Channel<MainUiEvents>(Channel.UNLIMITED)
    override val events: Flow<MainUiEvents> = eventChannel.receiveAsFlow()

    init {
        // Runs until viewModelScope is cancelled. Every emission, including a null user, makes one
        // pass through collectUser.
        viewModelScope.launch {
            // collect suspends here for the life of the flow and handles one emission at a time,
            // so a slow sync delays the next auth change.
            authRepo.authStateFlow()
                .collect(UserCollector())
        }
    }

    /**
     * Inner, so it can send to eventChannel and reach dataStore and analytics.
     */
    private inner class UserCollector : FlowCollector<FirebaseUser?> {
        override suspend fun emit(value: FirebaseUser?) {
            collectUser(value)
        }

        private suspend fun collectUser(user: FirebaseUser?) {
            user?.let { signedInUser ->
                eventChannel.send(MainUiEvents.SignedIn(signedInUser.uid))

                // SignedIn is sent before the session work, so the screen switches without waiting
                // for it.
                initSession()
            } ?: run {
                // Sent before the cleanup, so the activity reacts without waiting for it.
                eventChannel.send(MainUiEvents.SignedOut)
                /**
                 * When the user is signed out,
                 * the session should be reset
                 * so that it can be created when signing in again
                 */
                dataStore.setClientDataSynced(false)

                // A new device id keeps events after sign-out from sharing the signed-out user's
                // device id.
                val amplitude = Amplitude.getInstance()
                amplitude.setUserId(null)
                amplitude.regenerateDeviceId()
                // Firebase Analytics and AppsFlyer get null too, so none of the three SDKs keeps
                // the old uid.
                analytics.firebaseAnalytics.setUserId(null)
                AppsFlyerLib.getInstance().setCustomerUserId(null)
                // Returning here keeps the signed-in id calls below to a non-null user.
                return
            }

            // Reached after initSession returns, whether the sync ran, was skipped or failed.
            Amplitude.getInstance().setUserId(user.uid)
            analytics.firebaseAnalytics.setUserId(user.uid)
            AppsFlyerLib.getInstance().setCustomerUserId(user.uid)

            val userId = user.uid

            /**
             * Pushwoosh
             */
            Pushwoosh.getInstance().setUserId(userId)
        }
    }

    companion object {
        /**
         * An extension in the companion, so it can read the view model's private fields from
         * outside the collector.
         */
        private suspend fun MainContainerActivityViewModel.initSession() {
            // first reads the current stored value once rather than watching it.
            val isClientDataSynced = ClientDataSyncedFlow(dataStore.dataStore.data).first()
            // This stops the session being created again on each emission for a signed-in user.
            // Only sign-out clears the flag.
            if (isClientDataSynced) return

            try {
                // Sends the AppsFlyer uid and the Pushwoosh hwid for this install.
                sessionManager.syncClientData(
                    AppsFlyerLib.getInstance().getAppsFlyerUID(getApplication()),
                    Pushwoosh.getInstance().hwid
                )
            } catch (e: Exception) {
                // The flag stays false, so the next signed-in emission tries again.
                return
            }

            try {
                // Set only after the call succeeds. If this write fails, the next sign-in repeats
                // the call.
                dataStore.setClientDataSynced(true)
            } catch (e: Exception) {
                return
            }
        }
    }
}
