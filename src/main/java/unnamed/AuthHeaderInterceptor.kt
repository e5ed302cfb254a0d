/*
 * Rebuilds each outgoing request with two extra headers carrying the token and user id, keeps its
 * URL, method, body and tags, and passes the copy down the chain.
 */
package unnamed

import http.HttpRequest
import http.HttpResponse
import http.RequestInterceptor
import java.io.IOException
import java.util.Collections
import java.util.LinkedHashMap

class AuthHeaderInterceptor(private val token: String, private val userId: String) : RequestInterceptor {
    @Throws(IOException::class)
    override fun intercept(chain: RequestInterceptor.Chain): HttpResponse {
        val request = chain.request()
        val url = request.url
        val method = request.method
        val body = request.body
        val tags: MutableMap<Class<*>, Any> =
            if (request.tags.isEmpty()) LinkedHashMap() else request.tags.toMutableMap()
        val headers = request.headers.newBuilder()
        headers.add("X-Api-Token", token)
        headers.add("X-User-Id", userId)
        // The URL is checked only after the header builder is filled, so a null URL throws
        // IllegalStateException before any request is built or sent.
        checkNotNull(url) { "url == null" }
        // Tags are copied into an unmodifiable map, so later changes to the local mutable map
        // cannot reach the new request.
        val immutableTags: Map<Class<*>, Any> =
            if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))
        val newRequest = HttpRequest(url, method, headers.build(), body, immutableTags)
        return chain.proceed(newRequest)
    }
}
