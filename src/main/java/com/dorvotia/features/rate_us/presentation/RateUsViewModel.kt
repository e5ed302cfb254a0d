/*
 * Drives the rate-us dialog: the screen state is built from a private view state, and one-off
 * navigation events go out through a buffered channel. Feedback text arrives through the actions
 * channel and is stored in the view state. sendFeedback later reads that text, together with the
 * stored rating, for analytics.
 */
package com.dorvotia.features.rate_us.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.types.updateValue
import feedback.RateUsRepository
import flow.StateFlowSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import rateus.RateUsStateFlow
import app.rateus.RateUsViewState
import app.rateus.RateUsUiState as ScreenState

class RateUsViewModel(
    private val rateUsRepository: RateUsRepository,
    stateFactory: app.rateus.RateUsUiStateFactory
) : ViewModel(), StateFlowSource<ScreenState, RateUsEvent> {

    /**
     * Holds the rating, the feedback text and the dialog visibility flags, and only this class
     * writes it.
     */
    private val mutableState = MutableStateFlow(RateUsViewState())
    private val mutableEvents = Channel<RateUsEvent>(Channel.BUFFERED)

    // Screen state derived from the internal view state
    override val state: Flow<ScreenState> = RateUsStateFlow(mutableState, stateFactory)
    /**
     * Each event from receiveAsFlow goes to a single collector, so an event is consumed once
     * rather than replayed.
     */
    override val events = mutableEvents.receiveAsFlow()

    /** UI actions (feedback text changes) from the dialog, applied in order. */
    val actions = Channel<FeedbackTextChanged>(Channel.UNLIMITED)

    init {
        // The collector runs in viewModelScope and overwrites only the feedback field, so the
        // newest text wins.
        actions.receiveAsFlow().onEach { action -> mutableState.updateValue { copy(feedback = action.text) } }.launchIn(viewModelScope)
    }

    /** A high rating goes to the store page; a low one asks for feedback. */
    fun onRatingChanged(rating: Int) {
        rateUsRepository.analytics.logEvent("rate_us_rating", "rating" to rating)
        // Any rating of 4 or more sends OPEN_GOOGLE_PLAY and then CLOSE, in that order. A rating
        // of 3 keeps the dialog open, swaps the rating view for the feedback view and stores 3 for
        // sendFeedback.
        if (rating >= 4) {
            mutableEvents.trySend(RateUsEvent.OPEN_GOOGLE_PLAY)
            mutableEvents.trySend(RateUsEvent.CLOSE)
        } else {
            mutableState.updateValue { copy(showRateUs = false, showFeedback = true, rating = rating) }
        }
    }

    fun sendFeedback() {
        // The feedback is whatever text the actions collector has applied by this point.
        val state = mutableState.value
        rateUsRepository.analytics.logEvent("rate_us_feedback", "rating" to state.rating, "feedback" to state.feedback)
        mutableEvents.trySend(RateUsEvent.FEEDBACK_SENT)
        mutableEvents.trySend(RateUsEvent.CLOSE)
    }
}
