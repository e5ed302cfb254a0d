package app.state

import mapping.UiStateMapper

/** What AppComponent passes as the main container view model's UiStateMapper. */
class DefaultState : UiStateMapper
