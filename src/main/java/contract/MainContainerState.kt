/*
 * Immutable main container state whose fields all default to null, which is the state before
 * anything has loaded. avatarUri only exposes avatarUrl, to satisfy AvatarState.
 */
package contract

import android.net.Uri
import com.dorvotia.domain.app_config.data.AppConfig
import com.dorvotia.features.auth.User

/** The main container's view-model state: backend user, avatar address and loaded app config. */
data class MainContainerState(
    val user: User? = null,
    val avatarUrl: Uri? = null,
    val appConfig: AppConfig? = null,
) : AvatarState {
    override val avatarUri: Uri? get() = avatarUrl
}
