package app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import no.g0_2

/**
 * Small app object that AppComponent builds by kind: 6 is the deep-link client (no.g0_2),
 * 7 the main-thread scope of the withdraw form container.
 */
class DefaultAction(val kind: Int) : g0_2, CoroutineScope by MainScope()
