/*
 * Generic remote call: it takes a function name and a parameter map, and suspends until it returns
 * a value of the requested class.
 */
package app.api

/** Calls a backend function by name and maps its result onto type (RemoteApi). */
interface ApiClient {
    suspend fun <T> call(name: String, params: Map<String, Any?>, type: Class<T>): T
}
