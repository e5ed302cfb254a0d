/*
 * Loads the app config from preferences into view model state, then checks rate-us eligibility;
 * any failure relaunches the whole load in viewModelScope.
 */
package app.maincontainer.coroutines

import app.types.updateValue
import com.dorvotia.features.main_container_fragment.presentation.MainContainerFragmentViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun MainContainerFragmentViewModel.loadAppConfigCoroutine() {
    runCatching {
        //Update config.
        val config = preferences.getAppConfig()
        mutableState.updateValue { copy(appConfig = config) }
        // This also runs inside runCatching, so a failure here restarts the load too.
        checkRateUsEligibility()
    }.onFailure {
        //Error - keep retrying.
        viewModelScope.launch {
            loadAppConfigCoroutine()
        }
    }
}
