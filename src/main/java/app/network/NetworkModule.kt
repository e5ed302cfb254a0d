/*
 * Two shared constants, exposed to Java as static fields by @JvmField.
 */
package app.network

import kotlinx.serialization.json.Json
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** The JSON setup and content type of the app's REST clients (the offerwall API). */
object NetworkModule {
    /**
     * Extra fields from the server are skipped instead of failing decoding.
     */
    @JvmField
    val json = Json { ignoreUnknownKeys = true }

    @JvmField
    val contentType: MediaType = "application/json".toMediaType()
}
