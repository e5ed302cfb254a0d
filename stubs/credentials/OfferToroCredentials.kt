// Stand-in for the OfferToro SDK's credentials singleton (filled when the SDK is initialised).
package credentials

class OfferToroCredentials {
    var appId: String? = null
    var apiKey: String? = null
    var secret: String? = null

    fun init(appId: String, apiKey: String, secret: String) {
        this.appId = appId
        this.apiKey = apiKey
        this.secret = secret
    }

    companion object {
        private val instance = OfferToroCredentials()
        fun getInstance() = instance
    }
}
