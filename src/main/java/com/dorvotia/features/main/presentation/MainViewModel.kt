package com.dorvotia.features.main.presentation

import android.app.Application
import androidx.appcompat.widget.a0_2
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.amplitude.api.Amplitude
import com.appsflyer.AppsFlyerLib
import com.google.firebase.auth.FirebaseUser
import com.dorvotia.features.Analytics
import com.pushwoosh.Pushwoosh
import eb.MainUiEvents
import bb.AuthRepository
import gb.AppDataStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import wa.EventSource

class MainViewModel(
    private val authRepo: AuthRepository,
    private val dataStore: AppDataStore,
    private val sessionManager: a0_2,
    private val analytics: Analytics,
    application: Application,
) : AndroidViewModel(application), EventSource<MainUiEvents> {

    /**
     * Unlimited capacity means send never suspends the user collector. Events sent before the
     * activity starts collecting are kept, and each event reaches only one collector.
     */
    private val eventChannel = Channel<MainUiEvents>(Channel.UNLIMITED)
    override val eventFlow: Flow<MainUiEvents> = eventChannel.receiveAsFlow()

    init {
        // Runs until viewModelScope is cancelled. Every emission, including a null user, makes one
        // pass through collectUser.
        viewModelScope.launch {
            authRepo.userFlow()
                .collect(UserCollector())
        }
    }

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
                eventChannel.send(MainUiEvents.SignedOut)
                /**
                 * When the user is signed out,
                 * the session should be reset
                 * so that it can be created when signing in again
                 */
                dataStore.setSessionCreated(false)

                // A new device id keeps events after sign-out from sharing the signed-out user's
                // device id.
                val amplitude = Amplitude.getInstance()
                amplitude.setUserId(null)
                amplitude.regenerateDeviceId()
                analytics.firebaseAnalytics.setUserId(null)
                AppsFlyerLib.getInstance().setCustomerUserId(null)
                // Returning here keeps the signed-in id calls below to a non-null user.
                return
            }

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
        private suspend fun MainViewModel.initSession() {
            val isSessionCreated = dataStore.isSessionCreated.first()
            // This stops the session being created again on each emission for a signed-in user.
            // Only sign-out clears the flag.
            if (isSessionCreated) return

            try {
                sessionManager.i(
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
                dataStore.setSessionCreated(true)
            } catch (e: Exception) {
                return
            }
        }
    }
}
