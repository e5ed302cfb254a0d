// Stand-in for the OfferToro SDK's config singleton (wall type and the account status the SDK reads from its server).
package config

import wall.WallType

class OfferToroConfig {
    var wallType: WallType? = null
    var status = 1

    companion object {
        private val instance = OfferToroConfig()
        fun getInstance() = instance
    }
}
