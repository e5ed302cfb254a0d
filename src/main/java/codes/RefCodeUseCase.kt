/*
 * One method: collect userFlow to receive each new User value.
 */
package codes

import com.dorvotia.features.auth.User
import kotlinx.coroutines.flow.Flow

/** The signed-in user's document, live, for its referral code (DataSourceHelper). */
interface RefCodeUseCase {
    fun userFlow(): Flow<User>
}
