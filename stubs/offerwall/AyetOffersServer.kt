// Stand-in for the ayetstudios offers REST API (offerwall/OfferwallApi.kt): a loopback HTTP server that serves
// GET /offers/offerwall_api/{placement}?external_identifier=UID from stubs/data/ayet_offers.json, with each
// offer's tracking link made for that user. A request without a user id is refused (400).
package offerwall

import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

object AyetOffersServer {
    private var server: HttpServer? = null

    /** Starts the server on a loopback port (0: a free one), points the app's setting at it and returns its base URL. */
    @JvmStatic
    @JvmOverloads
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/offers/offerwall_api/") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val uid = query["external_identifier"]
            val (code, body) = if (uid.isNullOrBlank()) {
                HttpURLConnection.HTTP_BAD_REQUEST to JSONObject().put("status", "error").put("message", "external_identifier missing").toString()
            } else {
                HttpURLConnection.HTTP_OK to JSONObject().put("status", "success").put("offers", offersFor(uid)).toString()
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        http.start()
        server = http
        val host = http.address.address.hostAddress.let { if (':' in it) "[$it]" else it }
        val url = "http://$host:${http.address.port}/"
        System.setProperty("dorvotia.ayet.baseUrl", url)
        return url
    }

    @JvmStatic
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun offersFor(uid: String): JSONArray {
        val offers = JSONArray(AyetOffersServer::class.java.getResourceAsStream("/stubs/ayet_offers.json")!!.bufferedReader().readText())
        for (i in 0 until offers.length()) {
            val offer = offers.getJSONObject(i)
            (offer.opt("tracking_link") as? String)?.let {
                offer.put("tracking_link", it.replace("{external_identifier}", URLEncoder.encode(uid, "UTF-8")))
            }
        }
        return offers
    }
}
