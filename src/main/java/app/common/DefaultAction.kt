package app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import deeplink.OfferWallLinkResolver

/**
 * Small app object that AppComponent builds by kind: 6 is the deep-link client (deeplink.OfferWallLinkResolver),
 * 7 the main-thread scope of the withdraw form container.
 */
class DefaultAction(val kind: Int) : OfferWallLinkResolver, CoroutineScope by MainScope()
