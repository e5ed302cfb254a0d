package app.util

import app.rateus.RateUsViewState
import app.withdraw.option.FlaggedItem

/** The rate-us screen state: the view state, with send enabled once feedback is typed. */
class DefaultFactory : en.f_2 {
    override fun create(state: RateUsViewState) = FlaggedItem(state, !state.feedback.isNullOrBlank())
}
