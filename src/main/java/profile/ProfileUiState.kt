package profile

import uistate.ProfileState

/**
 * Holds the profile state that render draws.
 */
class ProfileUiState(
        val state: ProfileState
)
