package urlpatterns

/**
 * The regex is unanchored and needs a digit somewhere after "roblox.com/", e.g.
 * roblox.com/games/123.
 */
object UrlPatterns {
    // Roblox URL pattern
    val robloxUrlPattern: Regex = Regex("(roblox.com/).*\\d")
}
