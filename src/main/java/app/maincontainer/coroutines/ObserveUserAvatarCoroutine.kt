/*
 * Copies the Firebase user's photo URL into view model state as avatarUrl; a null user clears it.
 */
package app.maincontainer.coroutines

import app.types.updateValue
import com.google.firebase.auth.FirebaseUser
import com.dorvotia.features.main_container_fragment.presentation.MainContainerFragmentViewModel

internal fun MainContainerFragmentViewModel.observeUserAvatarCoroutine(user: FirebaseUser?) {
    mutableState.updateValue { copy(avatarUrl = user?.photoUrl) }
}
