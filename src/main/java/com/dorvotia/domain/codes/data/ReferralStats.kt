/*
 * Jackson-parsed referral totals: the count of referrals and coins earned, with any unknown JSON
 * fields ignored.
 */
package com.dorvotia.domain.codes.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReferralStats(
    @JsonProperty("referralsCount") val referralsCount: Int,
    @JsonProperty("earnedCoins") val earnedCoins: Double
)
