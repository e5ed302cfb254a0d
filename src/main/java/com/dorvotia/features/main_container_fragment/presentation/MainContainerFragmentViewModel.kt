package com.dorvotia.features.main_container_fragment.presentation

import app.ads.ironsource.IronSourceHelper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiHolder
import app.mainContainer.startdialog.loadAppConfig
import app.mainContainer.startdialog.observeDeepLinks
import app.mainContainer.startdialog.observeUserAvatar
import app.mainContainer.startdialog.observeUserChanging
import app.auth.AuthRepo
import com.dorvotia.features.FirebaseApi
import contract.MainContainerFragmentEvent
import contract.MainContainerState
import deeplink.DeepLinkNavigator
import flow.StateFlowSource
import formatting.formatBalance
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.maincontainer.UiStateWithBalance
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
    private val preferences: AppPreferences,
    private val appDataStore: AppDataStore
): ViewModel(), StateFlowSource<UiStateWithBalance, MainContainerFragmentEvent> {

    private val _state = MutableStateFlow(MainContainerState())

    /**
     * receiveAsFlow hands each event to one collector only; trySend from the non-suspending
     * callbacks drops the event when the buffer is full.
     */
    private val _effect = Channel<MainContainerFragmentEvent>(Channel.BUFFERED)
    override val state: Flow<UiStateWithBalance> = _state
        .map { state ->
            val balance = state.user?.let { formatBalance(it.balance) }
            // With no user, the balance is the empty string rather than null.
            UiStateWithBalance(state, balance ?: "")
        }
    override val effects: Flow<MainContainerFragmentEvent> = _effect.receiveAsFlow()


    init {
        // нам главное чтобы не крашилось приложение, если произохдит исключение
        runCatching { IronSourceHelper.loadAd() }
        authRepo
            .authStateFlow()
            .onEach { state -> _state.observeUserAvatar(state, imageLoadingFailedLoadingAvatar = {
                _effect.trySend(MainContainerFragmentEvent.ShowLoadingAvatarFailedToast)
            }) }
            .launchIn(viewModelScope)


        userChangeProvider
            .changes()
            .onEach { change -> _state.observeUserChanging(change, loggedIn = {
                _effect.trySend(MainContainerFragmentEvent.ShowGreetingToast)
            }, loggedOut = {
                _effect.trySend(MainContainerFragmentEvent.ShowNicknameToast)
            },
                showPromoDialog = {
                _effect.trySend(MainContainerFragmentEvent.ShowPromoDialog)
            }
            ) }
            .launchIn(viewModelScope)


        deepLinkNavigator
            .results
            .onEach { result -> _state.observeDeepLinks(result, invalidDeepLink = {
                _effect.trySend(MainContainerFragmentEvent.ShowInvalidDeepLinkToast)
            },
                processOfferWall = {
                    offerWall -> viewModelScope.launch { processOfferWall(offerWall) }
                }) }
            .launchIn(viewModelScope)

        viewModelScope.launch { loadAppConfig(showError = {
            _effect.trySend(MainContainerFragmentEvent.ErrorOccurred)
        }) }
    }

    private suspend fun processOfferWall(
        provider: OfferWallEntry.OfferProvider
    ) {
        // любая ошибка при открытии offer wall отправляется как OfferWallFailed
        runCatching {
            _effect.send(MainContainerFragmentEvent.OfferWallOpening)
            // A failed cast throws inside runCatching and ends as OfferWallFailed like any other
            // error.
            val calroVik = (firebaseApiHolder.api as FirebaseApi).getCalroVik()
            // Inline lambda, so this returns from processOfferWall: with no matching provider,
            // only OfferWallOpening is sent and neither OfferWallOpened nor OfferWallFailed
            // follows.
            val offerWall = calroVik
                .firstOrNull { it.provider == provider }
                ?: return
            offerWallOpener.openOfferWall(
                offerWall,
                { checkRateUsEligibility() },
                { _effect.send(MainContainerFragmentEvent.OfferWallFailed) },
            )
            _effect.send(MainContainerFragmentEvent.OfferWallOpened)
        }
            .onFailure {
                _effect.send(MainContainerFragmentEvent.OfferWallFailed)
            }
    }

    private suspend fun checkRateUsEligibility() {
        // Before the app config has loaded, no rate-us check happens.
        val appConfig = _state.value.appConfig ?: return
        // A null isAnyProductReceived counts as false, so the dialog needs an explicit true.
        val requiresAtLeastOneGembitsTransaction = appConfig.isAnyProductReceived == true

        if (requiresAtLeastOneGembitsTransaction) {
            if (!appDataStore.rateUsDialogShownFlow.first()) {
                showRateUsDialog()
            }
        }
    }

    /**
     * Shows the dialog unconditionally; the shown flag is checked only in checkRateUsEligibility.
     */
    suspend fun showRateUsDialog() {
        // The flag is written before the effect is sent, so the dialog counts as shown even if no
        // collector receives the event.
        appDataStore.dataStore.edit(UpdateIsRateUsDialogShown(true))

        _effect.send(MainContainerFragmentEvent.ShowRateUsDialog)
    }


}
