/*
 * Referral contracts: one exposes the untyped client behind the referral stats, and the other
 * submits a code and returns a numeric result.
 */
package referral

/** Reaches the referral stats through its client, an app.api.ApiClient (RemoteService). */
interface ReferralRepository {
    val client: Any
}

/** Enters a referral code (RemoteService). */
interface ReferralHelper {
    /** 0 when the code was accepted, else the backend's error code (1 unknown, 2 own code, 3 already entered). */
    suspend fun enterRefCode(code: String): Int
}
