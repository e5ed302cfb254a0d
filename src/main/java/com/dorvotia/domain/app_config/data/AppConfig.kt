package com.dorvotia.domain.app_config.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The backend's app config. Unknown fields are ignored; a missing flag reads as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AppConfig(
    @param:JsonProperty("videoReward") val videoReward: VideoReward?,
    @param:JsonProperty("isAnyProductReceived") val isAnyProductReceived: Boolean?,
    @param:JsonProperty("isAyetDisabled") val isAyetDisabled: Boolean?,
)

/** The rewarded video's coins and the time left until it can be watched again (0 when it can). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoReward(
    @param:JsonProperty("amount") val amount: Double,
    @param:JsonProperty("remainingMillis") val remainingMillis: Long?,
)
