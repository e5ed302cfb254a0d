package app.format

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The scope AppComponent hands to WithdrawStep2ViewModel (and MainFeatureInteractor). */
class MainThreadScope : CoroutineScope by MainScope()
