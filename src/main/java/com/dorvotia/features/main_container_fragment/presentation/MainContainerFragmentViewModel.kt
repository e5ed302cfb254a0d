/*
 * Runs the main container screen by keeping one MainContainerState in mutableState, which is
 * mapped into the UI state the fragment collects. One-off commands go through eventChannel. On
 * creation, ad loading starts and auth, user-change and deep-link streams are collected in
 * viewModelScope, and the app config is loaded. A successful offer-wall open leads to the rate-us
 * check, which reads the stored config and a persisted flag.
 */
package com.dorvotia.features.main_container_fragment.presentation

import app.ads.ironsource.IronSourceHelper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiHolder
import app.maincontainer.coroutines.loadAppConfigCoroutine
import app.maincontainer.coroutines.observeDeepLinksCoroutine
import app.maincontainer.coroutines.observeUserAvatarCoroutine
import app.maincontainer.coroutines.observeUserChangingCoroutine
import app.maincontainer.coroutines.offerWallErrorCoroutine
import app.maincontainer.coroutines.offerWallOpenCoroutine
import app.auth.AuthRepo
import com.dorvotia.features.FirebaseApi
import contract.MainContainerFragmentEvent
import contract.MainContainerState
import deeplink.DeepLinkNavigator
import flow.StateFlowSource
import app.cache.NetworkCache
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.maincontainer.MainContainerFragmentUiState
import mapping.UiStateMapper
import app.offerwall.OfferWallEntry
import persistence.AppDataStore
import persistence.UpdateIsRateUsDialogShown
import prefs.AppPreferences
import app.offerwall.usecase.OfferWallOpener
import user.UserChangeProvider

class MainContainerFragmentViewModel(
    mainContainerDependency: UiStateMapper,
    authRepo: AuthRepo,
    userChangeProvider: UserChangeProvider,
    private val deepLinkNavigator: DeepLinkNavigator,
    private val offerWallOpener: OfferWallOpener,
    private val firebaseApiHolder: ApiHolder,
    internal val preferences: AppPreferences,
    private val appDataStore: AppDataStore
): ViewModel(), StateFlowSource<MainContainerFragmentUiState, MainContainerFragmentEvent> {

    internal val mutableState = MutableStateFlow(MainContainerState())

    /**
     * Buffered, so sends made before the fragment collects are kept; receiveAsFlow hands each
     * event to a single collector.
     */
    internal val eventChannel = Channel<MainContainerFragmentEvent>(Channel.BUFFERED)
    /**
     * Recomputed on every state change; with no user the balance is an empty string, not null.
     */
    override val state: Flow<MainContainerFragmentUiState> = mutableState
        .map { state ->
            val balance = state.user?.let { NetworkCache.formatOneDecimal(it.balance) }
            MainContainerFragmentUiState(state, balance ?: "")
        }
    override val events: Flow<MainContainerFragmentEvent> = eventChannel.receiveAsFlow()


    /**
     * launchIn gives each stream its own coroutine, so a slow handler on one does not hold up the
     * others.
     */
    init {
        // нам главное чтобы не крашилось приложение, если произохдит исключение
        runCatching { IronSourceHelper.loadAd() }
        authRepo
            .authStateFlow()
            .onEach { state -> observeUserAvatarCoroutine(state) }
            .launchIn(viewModelScope)


        userChangeProvider
            .changes()
            .onEach { change -> observeUserChangingCoroutine(change) }
            .launchIn(viewModelScope)


        deepLinkNavigator
            .results
            .onEach { result -> observeDeepLinksCoroutine(result) }
            .launchIn(viewModelScope)

        // checkRateUsEligibility may run before this finishes; a null appConfig then makes it
        // return early.
        viewModelScope.launch { loadAppConfigCoroutine() }
    }

    internal suspend fun showOfferWall(
        provider: OfferWallEntry.OfferProvider
    ) {
        // любая ошибка при открытии offer wall отправляется как OfferWallFailed
        runCatching {
            offerWallOpenCoroutine()
            // If the held api is not a FirebaseApi, the cast throws and onFailure reports it like
            // any other failure.
            val calroVik = (firebaseApiHolder.api as FirebaseApi).getCalroVik()
            // Inline lambda, so this returns from showOfferWall: with no matching provider, the
            // progress is hidden and the error shown, as for a failure.
            val offerWall = calroVik
                .firstOrNull { it.provider == provider }
                ?: return offerWallErrorCoroutine()
            // One callback reports a detected VPN as an event; the other reuses the error
            // handling.
            offerWallOpener.openOfferWall(
                offerWall,
                { eventChannel.send(MainContainerFragmentEvent.ShowVpnDetected) },
                { offerWallErrorCoroutine() },
            )
            // Reached only when openOfferWall returns without throwing, so a failed open never
            // leads to the rate-us check.
            eventChannel.send(MainContainerFragmentEvent.HideProgress)
            checkRateUsEligibility()
        }
            .onFailure {
                // Also catches exceptions thrown by checkRateUsEligibility.
                offerWallErrorCoroutine()
            }
    }

    internal suspend fun checkRateUsEligibility() {
        val appConfig = mutableState.value.appConfig ?: return
        // Comparing with true treats null as false.
        val requiresAtLeastOneGembitsTransaction = appConfig.isAnyProductReceived == true

        if (requiresAtLeastOneGembitsTransaction) {
            // Once the stored flag is true, this check stops offering the dialog.
            if (!appDataStore.rateUsDialogShownFlow.first()) {
                showRateUsDialog()
            }
        }
    }

    suspend fun showRateUsDialog() {
        // The flag is written before the event is sent, so a check running meanwhile already sees
        // the dialog as shown.
        appDataStore.dataStore.edit(UpdateIsRateUsDialogShown(true))

        eventChannel.send(MainContainerFragmentEvent.ShowRateUs)
    }


}
