/*
 * Callers collect userChanges to receive each new User value.
 */
package app.user

import com.dorvotia.features.auth.User
import kotlinx.coroutines.flow.Flow

/** The signed-in user's document, live (DataSourceHelper). */
interface UserFlow {
    fun userChanges(): Flow<User>
}
