/*
 * Exposes the user's referral code and referral statistics as one ViewState. Init launches two
 * coroutines: one mirrors refCode from every item collected from repository.g(), and the other
 * calls fetchReferralStats with this view model.
 */
package com.dorvotia.features.codes

import androidx.appcompat.widget.a0_2
import androidx.lifecycle.ViewModel
import datasource.DataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import referral.fetchReferralStats
import unnamed.PWLog

class RefCodeViewModel(
    private val repository: a0_2,
    private val dataSource: DataSource
) : ViewModel() {

    private val mutableState = MutableStateFlow(ViewState())
    val state = mutableState.asStateFlow()

    init {
        PWLog.getViewModelScope(this).launch {
            repository.g().collect {
                // refCode is copied as is, null included, so a later item without a code clears
                // the shown one.
                mutableState.value = mutableState.value.copy(refCode = it.refCode)
            }
        }
        PWLog.getViewModelScope(this).launch {
            dataSource.fetchReferralStats(this@RefCodeViewModel)
        }
    }

    data class ViewState(
        val refCode: String? = null,
        val referralStats: ReferralStats? = null
    )
}
