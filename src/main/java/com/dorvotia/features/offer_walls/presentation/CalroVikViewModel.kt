/*
 * Turns offer walls fetched through the Firebase API and a video reward from app config into list
 * items, and runs a countdown for the reward's remaining time. `refresh`, run from `init` and open
 * to callers, sets loading, fetches config and then offer walls, and writes them into
 * `mutableState`; a failure is stored there as an error. `state` remaps each snapshot into UI
 * items, while one-off events travel through a buffered channel. Countdown events go to a
 * `RewardedVideoTimerHandler` that receives this ViewModel, and the timer is cancelled in
 * `onCleared`.
 */
package com.dorvotia.features.offer_walls.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvotia.R
import com.dorvotia.features.FirebaseApi
import app.types.updateValue
import firebase.FirebaseProvider
import flow.StateFlowSource
import formatting.formatOneDecimal
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mappers.ItemMapperProvider
import offerlist.OfferWallItemsState
import app.offerwall.usecase.OfferWallOpener
import calrovik.CalroVikEvent
import calrovik.CalroVikState
import calrovik.RewardedVideoTimerHandler
import repository.AppConfigRepository
import app.mapper.Mappers
import app.timer.CountdownTimerHolder
import app.timer.TimerTicker
import app.shimmer.CommonInfoListUiItem
import app.shimmer.EmptyUiItem
import app.shimmer.ErrorUiItem
import app.shimmer.ShimmerUiItem

class CalroVikViewModel(
    private val firebaseProvider: FirebaseProvider<FirebaseApi>,
    internal val offerWallOpener: OfferWallOpener,
    mappers: ItemMapperProvider,
    offerWallMapper: Mappers.OfferWallMapper,
    private val appConfigRepository: AppConfigRepository,
): ViewModel(), StateFlowSource<OfferWallItemsState, CalroVikEvent> {
    /**
     * The one snapshot `refresh` writes; every update produces a freshly mapped
     * `OfferWallItemsState`.
     */
    internal val mutableState = MutableStateFlow(CalroVikState())
    // Shimmer placeholders while loading, an error item on failure, otherwise the offer walls followed by the video reward
    override val state: Flow<OfferWallItemsState> =
        mutableState.map { state ->
            val listMapper = mappers.listMapper
            OfferWallItemsState(
                items = when{
                    // Loading is checked before error, so while a fetch runs the list shows three
                    // shimmer rows even if an error is set.
                    state.isLoading -> List(3){ ShimmerUiItem() }
                    // Reached only when not loading; one error row replaces all content.
                    state.error != null -> listOf(ErrorUiItem())
                    else -> state.calroVik.map { offerWall ->
                        CommonInfoListUiItem(
                            domainModel = offerWall,
                            logo = listMapper.offerWallMapper.resources.drawable(offerWall.provider.logoRes),
                            title = listMapper.offerWallMapper.resources.string(offerWall.provider.nameRes),
                            description = listMapper.offerWallMapper.describe(offerWall)
                        )
                    }.let { mainItems ->
                        val videoRewardItem = state.videoReward?.let { reward ->
                            CommonInfoListUiItem(
                                domainModel = reward,
                                logo = listMapper.videoRewardMapper.resources.drawable(R.drawable.ic_video_reward),
                                title = listMapper.videoRewardMapper.resources.string(R.string.video_reward_title),
                                description = listMapper.videoRewardMapper.formatReward(
                                    reward = reward
                                ),
                                coinsAmount = reward.amount.formatOneDecimal()
                            )
                        }
                        // The reward row comes after the offer walls and only when a reward
                        // exists. Two walls plus a reward give three rows; no walls and no reward
                        // give an empty list, which the next step replaces with a single
                        // `EmptyUiItem`.
                        mainItems + listOfNotNull(videoRewardItem)
                    }
                    .run { takeIf { isNotEmpty() } ?: listOf(EmptyUiItem()) }
                }
            )
        }

    /**
     * Buffered, so sending an event does not wait for a collector; `receiveAsFlow` hands each
     * event to only one collector.
     */
    internal val effects = Channel<CalroVikEvent>(Channel.BUFFERED)
    override val events = effects.receiveAsFlow()
    /**
     * Holds the running timer so it can be cancelled on a later refresh or when the ViewModel is
     * cleared.
     */
    private val videoRewardTimer = CountdownTimerHolder(viewModelScope)

    init {
        refresh()
        val videoRewardTimerHandler = RewardedVideoTimerHandler(
            viewModel = this
        )

        // The collection lives as long as `viewModelScope`, passing each countdown event to the
        // handler.
        videoRewardTimer
            .eventFlow
            .onEach(videoRewardTimerHandler::invoke)
            .launchIn(viewModelScope)
    }
    fun refresh(){
        viewModelScope.launch {
            // Clearing the error here keeps an earlier failure from showing once the new fetch is
            // under way.
            mutableState.updateValue { it.copy(
                isLoading = true,
                error = null
            ) }

            try {
                // Config is read first; if it throws, the offer walls are not fetched.
                val appConfig = appConfigRepository.getConfig()
                firebaseProvider
                    .api
                    .getCalroVik()
                    .also { calroVik ->
                        mutableState.updateValue { it.copy(
                            isLoading = false,
                            calroVik = calroVik,
                            videoReward = appConfig.videoReward
                        ) }

                        // With no reward, or with zero or negative time left, no new timer is
                        // started.
                        val timeRemaining = appConfig.videoReward?.remainingMillis
                        if (timeRemaining != null && timeRemaining > 0) {

                            // Restart the countdown for the remaining video reward time
                            videoRewardTimer.countDownTimer?.cancel()

                            // Gets the remaining milliseconds, a 1000 ms interval and the holder,
                            // and is stored back in the holder so it can be cancelled later.
                            val timer = TimerTicker(timeRemaining, 1000L, videoRewardTimer)
                            timer.start()
                            videoRewardTimer.countDownTimer = timer
                        }
                    }
            } catch (th: Throwable) {
                // Any `Throwable` from either fetch ends loading and keeps the error, which the
                // mapping shows as an error row.
                mutableState.updateValue { it.copy(
                    isLoading = false,
                    error = th
                ) }
            }
        }
    }

    override fun onCleared() {
        // Stops the countdown before the scope is torn down by `super.onCleared()`.
        videoRewardTimer.countDownTimer?.cancel()
        super.onCleared()
    }
}
