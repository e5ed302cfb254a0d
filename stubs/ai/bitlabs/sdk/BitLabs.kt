// Stand-in for the BitLabs SDK's state object (token, user id, tags, reward listener), filled by init.
package ai.bitlabs.sdk

object BitLabs {
    var token = ""
    var uid = ""
    val tags = mutableMapOf<String, Any>()
    var listener: Any? = null

    // The SDK sets its listener up when initialised
    fun init(token: String, uid: String) {
        this.token = token
        this.uid = uid
        listener = this
    }
}
