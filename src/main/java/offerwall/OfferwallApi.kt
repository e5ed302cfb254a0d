/*
 * Retrofit service that fetches offerwall offers for one external user identifier.
 */
package offerwall

import retrofit2.http.GET
import retrofit2.http.Query

interface OfferwallApi {
    @GET("offers/offerwall_api/11080")
    suspend fun fetchOffers(@Query("external_identifier") userId: String): OfferWallResponse
}
