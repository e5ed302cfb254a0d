/*
 * Implements the referral interfaces over RemoteApi; entering a code calls the enterRefCode
 * function and returns only its errorCode.
 */
package app.service

import app.remote.RemoteApi
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import referral.ReferralHelper
import referral.ReferralRepository

/** Referral calls: stats through client (RefreshStatsCoroutine) and entering a code. */
class RemoteService(override val client: RemoteApi) : ReferralRepository, ReferralHelper {
    override suspend fun enterRefCode(code: String): Int =
        client.call("enterRefCode", mapOf("refCode" to code), EnterRefCodeResponse::class.java).errorCode

    /**
     * Other response fields are ignored, so only errorCode has to match the server's shape.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class EnterRefCodeResponse(@param:JsonProperty("errorCode") val errorCode: Int)
}
