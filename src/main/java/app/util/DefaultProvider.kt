package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The scope AppComponent hands to WithdrawStep3ViewModel and ProductsMapper. */
class DefaultProvider : CoroutineScope by MainScope()
