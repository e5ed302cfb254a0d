/*
 * Three data contracts: a live flow of the signed-in user, and two suspending reads of the app
 * config. Only getUser is a stream; each config read returns one value per call.
 */
package repository

import com.dorvotia.domain.app_config.data.AppConfig
import com.dorvotia.features.auth.User
import kotlinx.coroutines.flow.Flow

/** The signed-in user's document, live (DataSourceHelper). */
interface UserRepository {
    fun getUser(): Flow<User>
}

/** The backend's app config (ApiClientWrapper). */
interface AppConfigRepository {
    suspend fun getConfig(): AppConfig
}

/** The backend's app config, read with the surveys (ApiClientWrapper). */
interface SurveyRepository {
    suspend fun getAppConfig(): AppConfig
}
