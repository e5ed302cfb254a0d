/*
 * Exposes the user's referral code and referral stats as one state flow. Construction starts two
 * coroutines in viewModelScope. One copies the code from each user emission, and the other runs
 * RefreshStatsCoroutine with this view model.
 */
package com.dorvotia.features.ref_code.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import codes.RefCodeUseCase
import com.dorvotia.domain.codes.data.ReferralStats
import referral.ReferralRepository
import app.referral.RefreshStatsCoroutine
import flow.StateProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RefCodeViewModel(
    private val refCodeUseCase: RefCodeUseCase,
    val referralRepository: ReferralRepository
) : ViewModel(), StateProvider<RefCodeViewModel.ViewState> {

    internal val mutableState = MutableStateFlow(value = ViewState())
    override val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            refCodeUseCase.userFlow().collect {
                // Only refCode changes here, because referralStats inside with resolves to the
                // current state's own value and the stats are kept.
                with(mutableState.value) {
                    mutableState.value = copy(
                        refCode = it.refCode,
                        referralStats = referralStats,
                    )
                }
            }
        }

        viewModelScope.launch {
            // This runs in its own coroutine, so it proceeds alongside the user-flow collection
            // instead of waiting for it to finish.
            RefreshStatsCoroutine(this@RefCodeViewModel)()
        }
    }

    /**
     * Both fields stay null until their source supplies a value.
     */
    data class ViewState(
        val refCode: String? = null,
        val referralStats: ReferralStats? = null
    )
}
