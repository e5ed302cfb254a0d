package com.dorvotia.features.rate_us.presentation

import androidx.lifecycle.ViewModel
import feedback.RateUsRepository
import flow.StateFlowSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import rateus.RateUsEvent
import rateus.RateUsStateFlow
import rateus.RateUsViewState
import screen.ScreenState

internal class RateUsViewModel(
    private val rateUsRepository: RateUsRepository,
    flowHelper: en.f_2
) : ViewModel(), StateFlowSource<ScreenState, RateUsEvent> {

    private val mutableState = MutableStateFlow(RateUsViewState())
    /**
     * Buffered so events sent before the screen starts collecting are kept; send suspends once the
     * buffer is full.
     */
    private val mutableEvents = Channel<RateUsEvent>(Channel.BUFFERED)

    // Screen state derived from the internal view state
    override val state: Flow<ScreenState> = RateUsStateFlow(mutableState, flowHelper)
    /**
     * receiveAsFlow hands each event to one collector only, not to every collector.
     */
    override val events = mutableEvents.receiveAsFlow()
}
