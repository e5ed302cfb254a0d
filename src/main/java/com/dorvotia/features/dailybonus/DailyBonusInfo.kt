/*
 * Holds the daily bonus status that Jackson reads from JSON: whether it is available, its amount,
 * and when the next one unlocks in milliseconds. Unknown fields are ignored.
 */
package com.dorvotia.features.dailybonus

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DailyBonusInfo(
    @JsonProperty("isAvailable")
    val isAvailable: Boolean,
    @JsonProperty("amount")
    val amount: Int,
    @JsonProperty("nextDailyBonusAvailableAtMillis")
    val nextDailyBonusAvailableAtMillis: Long
)
