/*
 * Interface exposing the current user as a flow whose values are never null.
 */
package app.auth

import com.dorvotia.features.auth.User
import kotlinx.coroutines.flow.Flow

/** The signed-in user's document, live (DataSourceHelper). */
interface UserFlowSource {
    val flow: Flow<User>
}
