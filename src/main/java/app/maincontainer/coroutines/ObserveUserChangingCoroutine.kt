/*
 * Stores the given user in view model state; null clears it, and copy keeps the other fields.
 */
package app.maincontainer.coroutines

import app.types.updateValue
import com.dorvotia.features.auth.User
import com.dorvotia.features.main_container_fragment.presentation.MainContainerFragmentViewModel

internal fun MainContainerFragmentViewModel.observeUserChangingCoroutine(user: User?) {
    mutableState.updateValue { copy(user = user) }
}
