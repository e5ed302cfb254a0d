/*
 * Lets avatar views read the image from any state that implements this interface.
 */
package contract

import android.net.Uri

/** A state that carries the user's avatar image address. */
interface AvatarState {
    val avatarUri: Uri?
}
