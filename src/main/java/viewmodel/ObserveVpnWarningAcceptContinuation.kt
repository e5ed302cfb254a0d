package viewmodel

import app.types.updateValue
import com.dorvotia.features.main_feature.presentation.MainFeatureViewModel

private suspend fun MainFeatureViewModel.onVpnWarningAccepted(accepted: Boolean) {
  // Only vpnWarningShown changes; every other state field is copied unchanged.
  mutableState.updateValue {
    copy(
      vpnWarningShown = accepted
    )
  }
}
