/*
 * Sends defaultArgs plus params to a named Firebase callable and converts its data with Jackson.
 */
package app.remote

import app.api.ApiClient
import com.dorvotia.features.FirebaseApi
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await

/** FirebaseApi's twin client: any callable by name, its result mapped onto the given class. */
class RemoteApi(private val client: FirebaseFunctions, private val mapper: ObjectMapper) : ApiClient {
    override suspend fun <T> call(name: String, params: Map<String, Any?>, type: Class<T>): T {
        // await suspends until the call's Task finishes and throws its exception if it failed.
        val response = client.getHttpsCallable(name).call(FirebaseApi.defaultArgs + params).await()
        // convertValue throws IllegalArgumentException when the returned data does not fit type.
        return mapper.convertValue(response.data, type)
    }
}
