/*
 * getAppConfig and getConfig both call the getAppConfig callable with no arguments beyond the
 * defaults.
 */
package app.wrappers

import app.remote.RemoteApi
import com.dorvotia.domain.app_config.data.AppConfig
import prefs.AppPreferences
import repository.AppConfigRepository
import repository.SurveyRepository

/**
 * One wrapper for several roles (source is what it was built with). Built with a RemoteApi it is
 * the app config source; AppComponent also builds it over other helpers for the screens' mappers.
 */
class ApiClientWrapper(val source: Any) : AppConfigRepository, SurveyRepository, AppPreferences {
    /**
     * Throws ClassCastException when source is not a RemoteApi, e.g. a wrapper built over other
     * helpers.
     */
    override suspend fun getAppConfig(): AppConfig =
        (source as RemoteApi).call("getAppConfig", emptyMap(), AppConfig::class.java)

    override suspend fun getConfig() = getAppConfig()
}
