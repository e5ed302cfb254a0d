/*
 * Loads the user's purchased products through dataSource.api and keeps the list and the loading,
 * swipe and error flags in one ViewState flow. Construction starts the first load with full-screen
 * progress. Each refresh launches its own coroutine, so overlapping refreshes can finish in any
 * order.
 */
package com.dorvotia.features.purchases

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import consent.CallbackWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PurchasesViewModel(
    val dataSource: CallbackWrapper
) : ViewModel() {
    /**
     * purchases stays null until a load succeeds. progress starts true, so the screen shows
     * loading before the first result.
     */
    data class ViewState(
        val purchases: List<RobuxPurchase>? = null,
        val progress: Boolean = true,
        val swipeRefreshShowing: Boolean = false,
        val error: Boolean = false
    )


    val state = MutableStateFlow(ViewState())
    val readOnlyState = state.asStateFlow()

    init {
        refresh(false)
    }
    fun refresh(refreshing: Boolean) {
        // For example, refresh(true) gives progress=false and swipeRefreshShowing=true. The error
        // flag is cleared before every attempt.
        state.value = state.value.copy(
            progress = !refreshing,
            swipeRefreshShowing = refreshing,
            error = false
        )
        viewModelScope.launch {
            try {
                val list = dataSource.api.getMyProducts()
                state.value = state.value.copy(
                    purchases = list,
                    progress = false,
                    swipeRefreshShowing = false
                )
            } catch (e: Exception) {
                // The earlier purchases list is kept, so a failed refresh shows the old results
                // with error set.
                state.value = state.value.copy(
                    error = true,
                    progress = false,
                    swipeRefreshShowing = false
                )
            }
        }
    }
}
