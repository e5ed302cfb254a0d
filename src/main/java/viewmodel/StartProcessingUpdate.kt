/*
 * A reusable function object that maps any Main tab state to a copy marked as processing.
 */
package viewmodel

import screenstate.MainFeatureState

internal object StartProcessingUpdate : (MainFeatureState) -> MainFeatureState {
  /**
   * Marks work as in progress; all other fields stay as they were.
   */
  override fun invoke(state: MainFeatureState) = state.copy(isProcessing = true)
}
