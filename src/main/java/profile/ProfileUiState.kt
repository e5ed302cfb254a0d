/*
 * Wraps the InfoItem that render shows in the profile ID row.
 */
package profile

import widgets.InfoItem as ProfileState

class ProfileUiState(
        val state: ProfileState
)
