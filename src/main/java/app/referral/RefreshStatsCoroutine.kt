/*
 * Fetches referral stats through the view model's API client and publishes a new view state that
 * keeps the current referral code; any exception leaves the state unchanged.
 */
package app.referral

import com.dorvotia.domain.codes.data.ReferralStats
import com.dorvotia.features.ref_code.presentation.RefCodeViewModel
import app.api.ApiClient

class RefreshStatsCoroutine(private val model: RefCodeViewModel) {

    suspend operator fun invoke() {
        try {
            // The cast throws if the client is not an ApiClient, and the catch absorbs that too.
            val stats = (model.referralRepository.client as ApiClient).call(
                "getReferralStats",
                emptyMap(),
                ReferralStats::class.java,
            )

            val state = model.mutableState
            val refCode = state.value.refCode
            state.value = RefCodeViewModel.ViewState(refCode, stats)
        } catch (ignore: Exception) {
            // On failure the current state is kept
        }
    }
}
