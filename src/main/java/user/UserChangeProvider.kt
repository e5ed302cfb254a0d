/*
 * Collectors must handle null emissions as well as user documents.
 */
package user

import com.dorvotia.features.auth.User
import kotlinx.coroutines.flow.Flow

/** The signed-in user's document, live; null while signed out (DataSourceHelper). */
interface UserChangeProvider {
    fun changes(): Flow<User?>
}
