/*
 * Jackson-mapped referral totals. Unknown JSON keys are ignored, and both fields bind to keys of
 * the same name.
 */
package com.dorvotia.features.codes

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReferralStats(
    @JsonProperty("referralsCount")
    val referralsCount: Int,
    @JsonProperty("earnedCoins")
    val earnedCoins: Double,
)
