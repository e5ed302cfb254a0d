/*
 * Carries the balance text and forwards avatarUri from a wrapped AvatarState.
 */
package app.maincontainer

import android.net.Uri
import contract.AvatarState

class MainContainerFragmentUiState(
    private val avatar: AvatarState,
    val balance: String,
) : AvatarState {

    override val avatarUri: Uri? get() = avatar.avatarUri
}
