/*
 * Tracks whether a referral code has been entered. Init collects repository.g() for the view
 * model's lifetime and sets refCodeEntered when an item's referrer is non-null. Nothing in this
 * class emits effects or changes enterButtonEnabled.
 */
package com.dorvotia.features.codes

import androidx.appcompat.widget.a0_2
import androidx.lifecycle.ViewModel
import datasource.DataSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.PWLog

class EnterCodeViewModel(
    private val repository: a0_2,
    private val dataSource: DataSource
) : ViewModel() {

    private val mutableState = MutableStateFlow(ViewState())
    val state = mutableState.asStateFlow()
    private val mutableEffects = MutableSharedFlow<Effect>()
    val effects = mutableEffects.asSharedFlow()

    init {
        PWLog.getViewModelScope(this).launch {
            repository.g().collect {
                // Each item overwrites the flag, so a later item with a null referrer sets it back
                // to false.
                mutableState.value = mutableState.value.copy(refCodeEntered = it.referrer != null)
            }
        }
    }

    sealed class Effect {
        object Success : Effect()
        /**
         * errorCode is passed through unchanged for the UI to interpret.
         */
        class Failure(val errorCode: Int) : Effect()
    }

    data class ViewState(
        val enterButtonEnabled: Boolean = true,
        val refCodeEntered: Boolean = false
    )
}
