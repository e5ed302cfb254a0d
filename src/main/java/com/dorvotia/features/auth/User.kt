/*
 * Maps a user JSON object via Jackson; unknown properties are ignored, and supportId is read into
 * simpleId.
 */
package com.dorvotia.features.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class User(
    @JsonProperty("balance")
    val balance: Double,
    @JsonProperty("supportId")
    val simpleId: Long,
    @JsonProperty("refCode")
    val refCode: String,
    @JsonProperty("referrer")
    val referrer: String?
)
