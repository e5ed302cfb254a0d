package viewmodel

import screenstate.MainFeatureState

internal object VpnWarningAcceptUpdate : (MainFeatureState) -> MainFeatureState {
  /**
   * Marks work as in progress; all other fields stay as they were.
   */
  override fun invoke(state: MainFeatureState) = state.copy(isProcessing = true)
}
