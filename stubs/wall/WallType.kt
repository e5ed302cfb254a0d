// Stand-in for the OfferToro SDK's wall type.
package wall

enum class WallType { SDK_WALL }
