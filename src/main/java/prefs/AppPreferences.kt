/*
 * getAppConfig suspends, so callers must call it from a coroutine.
 */
package prefs

import com.dorvotia.domain.app_config.data.AppConfig

/** The backend's app config (ApiClientWrapper). */
interface AppPreferences {
    suspend fun getAppConfig(): AppConfig
}
