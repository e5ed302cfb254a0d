/*
 * Wraps the app's Firebase callable functions and the user's Firestore document in suspend calls
 * and a Flow. Every backend method goes through callFunction, which merges defaultArgs with the
 * call's params, awaits the callable's Task, and converts the reply into the type argument with
 * the shared Jackson ObjectMapper. The small response classes each unwrap one field. getUserFlow
 * follows auth state and switches to a live document stream for each signed-in user.
 */
package com.dorvotia.features

import app.auth.AuthRepo
import app.offerwall.OfferWallEntry
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.dorvotia.domain.products.data.Product
import com.dorvotia.features.dailybonus.DailyBonusInfo
import com.dorvotia.features.purchases.RobuxPurchase
import com.dorvotia.features.auth.User
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

class FirebaseApi(
    private val functions: FirebaseFunctions,
    internal val firestore: FirebaseFirestore,
    private val authRepo: AuthRepo,
    private val objectMapper: ObjectMapper,
) {
    companion object {
        /**
         * Sent with every call; because map plus keeps the right-hand value, a params entry with
         * the same key would replace it.
         */
        internal val defaultArgs: Map<String, Int> = mapOf("appVersion" to 125)
    }

    /**
     * Drops entries whose provider is null, meaning their name matched no OfferProvider key or
     * more than one; the rest are paired with that provider.
     */
    suspend fun getCalroVik(): List<OfferWallEntry> {
        val response: GetCalroVikResponse = callFunction("getCalroVik")
        return response.calroVik.mapNotNull {
            val provider = it.provider
            if (provider == null) return@mapNotNull null
            OfferWallEntry(
                offer = it,
                provider = provider
            )
        }
    }

    /**
     * The map always carries userProvidedId, possibly with a null value; only the purchase field
     * of the reply is returned.
     */
    suspend fun buyProduct(product: Product, userProvidedId: String? = null): RobuxPurchase {
        val responseData = callFunction<BuyProductResponse>(
            "buyProduct",
            params = mapOf(
                "productId" to product.id,
                "userProvidedId" to userProvidedId
            )
        )
        return responseData.purchase
    }

    suspend fun getProducts(): List<Product> {
        val response = callFunction<GetProductsResponse>("getProducts")
        return response.items.toList()
    }

    suspend fun getMyProducts(): List<RobuxPurchase> {
        val response = callFunction<GetMyProductsResponse>("getMyProducts")
        return response.products.toList()
    }

    suspend fun getDailyBonus(): Int {
        val response = callFunction<DailyBonusCollectResponse>("getDailyBonus")
        return response.amount
    }

    suspend fun getDailyBonusInfo(): DailyBonusInfo {
        // Converts the whole reply straight into DailyBonusInfo, with no wrapper class.
        return callFunction("getDailyBonusInfo")
    }

    /** The signed-in user's users/{uid} document, live; null while signed out or before the document exists. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getUserFlow(): Flow<User?> = authRepo.authStateFlow().flatMapLatest { user ->
        if (user == null) flowOf(null)
        else callbackFlow<DocumentSnapshot> { collectUserDocument(this@FirebaseApi, user.uid) }
            .map { snapshot -> snapshot.data?.let { objectMapper.convertValue(it, User::class.java) } }
    }

    /** The session step after sign-in: tells the backend this device's AppsFlyer id and push hwid. */
    suspend fun syncClientData(appsFlyerId: String?, hwid: String?) {
        // The reply is converted to a map and discarded, but the call is still awaited, so a
        // failure throws to the caller.
        callFunction<Map<String, Any?>>("syncClientData", mapOf("appsFlyerId" to appsFlyerId, "hwid" to hwid))
    }

    private suspend inline fun <reified U> callFunction(
        functionName: String,
        params: Map<String, Any?> = emptyMap(),
    ): U {
        val task = functions.getHttpsCallable(functionName)
            .call(defaultArgs + params)
        // await suspends until the callable finishes and rethrows its exception if it fails.
        val response = task.await()
        // The reified U makes U::class.java available at runtime, which is why this function is
        // inline; conversion throws if the data doesn't fit U.
        return objectMapper.convertValue(response.data, U::class.java)
    }

    /**
     * ignoreUnknown lets the reply carry extra fields without breaking conversion, as in each
     * response class below.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class DailyBonusCollectResponse(
        @param:JsonProperty("amount") val amount: Int,
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    class BuyProductResponse(
        @param:JsonProperty("purchase") val purchase: RobuxPurchase,
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    class GetMyProductsResponse(
        @param:JsonProperty("products") val products: List<RobuxPurchase>,
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    class GetCalroVikResponse(
        @param:JsonProperty("calroVik") val calroVik: List<OfferWallDomain>,
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    class GetProductsResponse(
        @param:JsonProperty("items") val items: List<Product>,
    )

}
