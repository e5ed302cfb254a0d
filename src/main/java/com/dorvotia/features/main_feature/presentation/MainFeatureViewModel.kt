/*
 * Drives the main feature screen: a private MainFeatureState flow is turned into a ready-to-draw
 * MainFeatureUiState, and one-off MainFeatureEvent values go out through a buffered channel.
 * Loading offers starts three fetches at once (offerwall offers for the signed-in user, CPX
 * surveys and the app config), then writes the merged result or the error back into state. Each
 * survey's icon is picked at random once and stored by survey id in the data store. At
 * construction the view model loads data and keeps a stored VPN-warning flag in sync with state,
 * which later decides which VPN event is sent.
 */
package com.dorvotia.features.main_feature.presentation

import app.analytics.AnalyticsHolder
import android.content.Context
import android.os.CountDownTimer
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthException
import app.auth.AuthRepo
import com.dorvotia.R
import com.dorvotia.features.AnalyticsTracker
import com.makeopinion.cpxresearchlib.models.SurveyItem
import com.makeopinion.cpxresearchlib.models.SurveyModel
import app.ads.CpxResearchHolder
import cpx.CpxSurveysCallback
import app.types.updateValue
import flow.StateFlowSource
import app.shimmer.EmptyUiItem
import app.shimmer.ErrorUiItem
import app.shimmer.ShimmerUiItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mainfeature.domain.MainFeatureInteractor
import offers.OfferSource.AyetSource
import offers.OfferSource.SurveySource
import offers.SurveyOffer
import offerwall.OfferwallApi
import persistence.AppDataStore
import persistence.SaveSurveyIconIdx
import persistence.SurveyIconIdxFlow
import persistence.VpnWarningFlow
import pricing.PriceState
import pricing.surveyHelper
import promo.ActionItem
import promo.MainFeatureUiState
import promo.PromoText
import app.rates.ConversionRateComparator
import repository.SurveyRepository
import screenstate.MainFeatureState
import specialoffer.SpecialOfferUiItem
import strings.StringProvider
import timeout.runWithTimeout
import viewmodel.LogVpnUsageFunction
import viewmodel.MainFeatureEvent
import viewmodel.StartProcessingUpdate
import viewmodel.loadDailyBonus
import viewmodel.onDailyBonusClicked
import viewmodel.onOfferClicked as offerClicked
import vpn.VpnChecker
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random

/**
 * The interactor is only a constructor parameter, not a property; the state mapping below captures
 * it and uses its formatter and rate settings.
 */
class MainFeatureViewModel(
    interactor: MainFeatureInteractor,
    internal val stringProvider: StringProvider,
    private val ayetRepository: OfferwallApi,
    private val authRepository: AuthRepo,
    private val surveyRepository: SurveyRepository,
    private val appDataStore: AppDataStore,
    internal val analyticsHolder: AnalyticsHolder,
    private val vpnChecker: VpnChecker,
    private val analytics: AnalyticsTracker,
) : ViewModel(), StateFlowSource<MainFeatureUiState, MainFeatureEvent> {

    /**
     * Stored icon indices are positions in this list, so its order and length decide which
     * drawable a saved index shows.
     */
    private val iconList = listOf(
        R.drawable.ic_cpx_item_icon_1,
        R.drawable.ic_cpx_item_icon_2,
        R.drawable.ic_cpx_item_icon_3,
        R.drawable.ic_cpx_item_icon_4,
        R.drawable.ic_cpx_item_icon_5,
        R.drawable.ic_cpx_item_icon_6,
        R.drawable.ic_cpx_item_icon_7,
        R.drawable.ic_cpx_item_icon_8,
        R.drawable.ic_cpx_item_icon_9,
        R.drawable.ic_cpx_item_icon_10,
    )

    /**
     * Single source of truth for the screen; internal visibility lets helpers outside the class in
     * this module read and update it.
     */
    internal val mutableState = MutableStateFlow(MainFeatureState())
    /**
     * Unlimited capacity means send never suspends and events wait in the buffer until a collector
     * arrives; receiveAsFlow hands each event to one collector only.
     */
    internal val eventChannel = Channel<MainFeatureEvent>(capacity = Channel.UNLIMITED)

    /**
     * Recomputed on every state change; the header falls back to a waiting placeholder while no
     * daily bonus is loaded.
     */
    override val state: Flow<MainFeatureUiState> = mutableState.map { state ->
        val header = state.dailyBonus?.let { bonus ->
            ActionItem(
                title = interactor.dailyBonusFormatter.title(bonus),
                subtitle = interactor.dailyBonusFormatter.subtitle(bonus),
                description = interactor.dailyBonusFormatter.description(bonus),
                isProcessing = state.isProcessing,
            )
        } ?: ActionItem(
            description = interactor.dailyBonusFormatter.stringProvider.getString(R.string.products_daily_bonus_description_waiting)
        )

        val offersState = state.offers

        // Branch order matters: loading wins over error, and error wins over any lists still kept
        // in state from an earlier load.
        val items = when {
            offersState.isLoading -> {
                List(2) { ShimmerUiItem(100) }
            }
            offersState.error != null -> {
                listOf(ErrorUiItem())
            }
            offersState.surveys.isEmpty() && offersState.offers.isEmpty() -> {
                listOf(EmptyUiItem())
            }
            else -> {
                // Offerwall cards come first, and only the first one shows the top icon.
                val ayetItems = offersState.offers.mapIndexed { index, offer ->
                    val helper = interactor.rateSettings.settings.offerHelper
                    val (realPrice, conversionRate) = helper.priceLabels(offer)

                    helper.cardTemplate(AyetSource(offer)).copy(
                        title = offer.name,
                        description = offer.conversionInstructionsShort,
                        iconUrl = offer.icon,
                        priceState = PriceState(realPrice, conversionRate),
                        isTopIconVisible = index == 0,
                    )
                }

                // Surveys are sorted before numbering, and the title number is 1-based: the third
                // survey after sorting has idx 2 and is titled with 3.
                val surveyItems = offersState.surveys
                    .sortedWith(ConversionRateComparator())
                    .mapIndexed { idx, offer ->
                        val helper = interactor.rateSettings.rate.surveyHelper
                        val (realPrice, conversionRate) = helper.priceLabels(offer)

                        helper.cardTemplate(SurveySource(offer.surveyItem)).copy(
                            title = helper.stringProvider.getString(R.string.survey_research_title, idx + 1),
                            description = helper.stringProvider.getString(R.string.survey_research_description, offer.surveyItem.loi),
                            priceState = PriceState(realPrice, conversionRate),
                            iconDrawable = helper.icon(offer.icon),
                        )
                    }

                ayetItems + surveyItems
            }
        }

        MainFeatureUiState(
            header = header,
            items = items,
            footer = PromoText(),
        )
    }

    override val events: Flow<MainFeatureEvent> = eventChannel.receiveAsFlow()

    /**
     * Runs from init and can run again later; each call reloads both the daily bonus and the offer
     * list.
     */
    fun refresh() {
        // The VPN warning follows detection, on an offer click (onOfferClicked), not every refresh.
        loadDailyBonus()
        loadOffers()
    }

    /**
     * Retry from the error card runs the same load as a refresh.
     */
    fun onErrorOfferClicked() = loadOffers()

    fun onOfferClicked(context: Context, item: SpecialOfferUiItem) {
        viewModelScope.launch { offerClicked(context, item) }
    }

    /**
     * The processing flag is set at once, before the coroutine starts, so the header shows
     * progress right away.
     */
    fun getDailyBonus() {
        mutableState.updateValue { StartProcessingUpdate(this) }
        viewModelScope.launch { onDailyBonusClicked() }
    }

    /**
     * Marks loading and clears the old error first, so the UI shows shimmer placeholders while the
     * three fetches run.
     */
    fun loadOffers() {
        mutableState.updateValue {
            copy(
                offers = offers.copy(
                    isLoading = true,
                    error = null,
                ),
            )
        }

        viewModelScope.launch {
            try {
                // Started on viewModelScope, not as a child of the launching coroutine, so a
                // failure here only surfaces when this Deferred is awaited.
                val offersDeferred = viewModelScope.async {
                    // With no signed-in user, the AuthException is thrown at await and ends in the
                    // error state.
                    val uid = authRepository.auth.currentUser?.uid ?: throw AuthException()
                    ayetRepository.fetchOffers(uid)
                }

                val cpxModelDeferred = viewModelScope.async {
                    // Bridges the CPX callback API into a suspend call; CpxSurveysCallback resumes
                    // the continuation. A missing configuration throws before any request is made.
                    suspendCoroutine<SurveyModel> { continuation ->
                        val configuration = CpxResearchHolder.configuration ?: throw IllegalStateException()
                        CpxResearchHolder.cpxResearch.requestSurveysFromApi(
                            configuration,
                            null,
                            CpxSurveysCallback(continuation)
                        )
                    }
                }

                val appConfigDeferred = viewModelScope.async {
                    surveyRepository.getAppConfig()
                }

                // Waits at most 5 seconds for the CPX surveys.
                val sdkSurveys = runWithTimeout(5000L) {
                    val surveyModel = cpxModelDeferred.await()
                    // Builds the survey offers off the main thread; each buildSurveyOffer call
                    // reads, and may write, the data store one survey after another.
                    withContext(Dispatchers.Default) {
                        surveyModel.surveys.orEmpty().map { surveyItem ->
                            buildSurveyOffer(surveyItem)
                        }
                    }
                }

                // Config is awaited only after the surveys. A null isAyetDisabled counts as
                // enabled; when it is true, the offers Deferred is never awaited, so its result or
                // failure is ignored.
                val appConfig = appConfigDeferred.await()
                val offers = if (appConfig.isAyetDisabled == true) listOf()
                    else offersDeferred.await().offers

                // On success, offers, surveys and config are written in one update, which also
                // ends loading.
                mutableState.updateValue {
                    copy(
                        offers = this.offers.copy(
                            isLoading = false,
                            offers = offers,
                            surveys = sdkSurveys,
                        ),
                        appConfig = appConfig,
                    )
                }
            } catch (e: Throwable) {
                // Any failure from auth, surveys, config or offers lands here. Old lists stay in
                // state, but the error branch of the mapping hides them.
                mutableState.updateValue {
                    copy(
                        offers = offers.copy(
                            isLoading = false,
                            error = e,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Cancelled in onCleared so a running timer does not outlive the view model.
     */
    var countDownTimer: CountDownTimer? = null
    internal suspend fun showVpnWarning() {
        // One hour, 3,600,000 ms, passed to the checker together with the logging function.
        val timeout = TimeUnit.HOURS.toMillis(1)
        val logVpnUsage = LogVpnUsageFunction(analytics)
        vpnChecker.check("vpn_detected", timeout, logVpnUsage)

        // This flag is kept current by the data store collector set up in init.
        val vpnWarningShown = mutableState.value.vpnWarningShown

        // A warning that was already shown logs a second event and maps to ShowVpnDetected.
        // Otherwise the event is ShowVpnWarning.
        val event = if (vpnWarningShown) {
            analytics.logEvent("vpn_detect_after_warning")
            MainFeatureEvent.ShowVpnDetected
        } else {
            MainFeatureEvent.ShowVpnWarning
        }

        // Never suspends, because the channel is unlimited.
        eventChannel.send(event)
    }

    // Each survey gets a random icon once; the chosen index is cached per survey id.
    internal suspend fun buildSurveyOffer(surveyItem: SurveyItem): SurveyOffer {
        val key = surveyItem.id
        // Takes only the current stored value for this survey id; null means no icon has been
        // chosen yet.
        val cachedIconIndex = SurveyIconIdxFlow(appDataStore.dataStore.data, key).first()

        return if (cachedIconIndex != null) {
            SurveyOffer(surveyItem, iconList[cachedIconIndex])
        } else {
            // The upper bound is exclusive, so the index falls in 0..9 for the ten icons.
            val newIndex = Random.nextInt(0, iconList.size)
            // Saved before returning, so later loads show the same icon for this survey.
            appDataStore.dataStore.edit(SaveSurveyIconIdx(key, newIndex))
            SurveyOffer(surveyItem, iconList[newIndex])
        }
    }

    override fun onCleared() {
        countDownTimer?.cancel()
    }

    /**
     * Declared after every property, so mutableState, eventChannel and state already exist when
     * refresh runs.
     */
    init {
        refresh()

        // Copies the stored VPN-warning flag into state on every change; the collection runs until
        // viewModelScope is cancelled.
        VpnWarningFlow(appDataStore.dataStore.data)
            .onEach { vpnWarningShown ->
                mutableState.updateValue {
                    copy(vpnWarningShown = vpnWarningShown)
                }
            }
            .launchIn(viewModelScope)
    }
}
