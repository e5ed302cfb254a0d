/*
 * Backs the offer-wall screen. On creation it raises loading and starts loadOfferWalls with this
 * view model. showPlacement checks for a VPN before opening a placement. The UI reads one
 * ViewState from state and one-off Effects from effects, and offerWallScreenLoading stays raised
 * for the whole check-and-open coroutine.
 */
package com.dorvotia.features.ad

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.ViewModel
import com.dorvotia.features.Analytics
import compat.ContextHelper
import connectivity.NetworkUtils
import datasource.DataSource
import datasource.OfferWall
import datasource.loadOfferWalls
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.PWLog
import viewmodel.StatefulViewModel

class CalroVikViewModel(
    private val repository: DataSource,
    private val analytics: Analytics
) : ViewModel(), StatefulViewModel<CalroVikViewModel.ViewState, CalroVikViewModel.Effect> {

    private val mutableState = MutableStateFlow(ViewState())
    override val state = mutableState.asStateFlow()
    /**
     * With no replay or buffer, an effect emitted while nothing collects is dropped, and emit
     * suspends until the current collectors take it.
     */
    private val mutableEffects = MutableSharedFlow<Effect>()
    override val effects = mutableEffects.asSharedFlow()

    init {
        mutableState.value = mutableState.value.copy(loading = true)
        PWLog.getViewModelScope(this).launch {
            repository.loadOfferWalls(this@CalroVikViewModel)
        }
    }

    fun showPlacement(placement: OfferWall.Placement, placementId: String, activity: Activity) {
        mutableState.value = mutableState.value.copy(offerWallScreenLoading = true)
        PWLog.getViewModelScope(this).launch {
            val cm = ContextHelper.getSystemService(activity, ConnectivityManager::class.java)!!
            // Offer walls are not opened while a VPN is active
            val vpn = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below API 23 every network is checked, and any one carrying the VPN transport or
                // flagged by NetworkUtils.isVpn counts. For example, Wi-Fi plus a VPN network
                // gives true.
                cm.allNetworks.any { network ->
                    cm.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true ||
                            NetworkUtils.isVpn(network, cm)
                }
            } else {
                // On API 23 and above only the active network counts. A null active network gives
                // null capabilities, so the first test is false and the && stops before isVpn.
                val network = cm.activeNetwork
                cm.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true ||
                        network != null && NetworkUtils.isVpn(network, cm)
            }
            if (vpn) {
                mutableEffects.emit(Effect.VpnDetected)
                // The analytics event is logged after the emit returns.
                analytics.logEvent("vpn_detect")
            } else {
                // Exceptions from showOfferwall or logPlacementShown both end up as LoadError.
                try {
                    OfferWallHelper.showOfferwall(placement, placementId, activity)
                    // Logged only when showOfferwall returns without throwing.
                    analytics.logPlacementShown(placement, placementId)
                } catch (e: Exception) {
                    mutableEffects.emit(Effect.LoadError)
                }
            }
            // This runs after any emit above has returned, so the spinner stays up until
            // collectors receive the effect.
            mutableState.value = mutableState.value.copy(offerWallScreenLoading = false)
        }
    }

    sealed class Effect {
        object VpnDetected : Effect()
        object LoadError : Effect()
    }

    /**
     * calroVik stays null until something fills it. loading and offerWallScreenLoading are
     * separate flags for list loading and placement opening.
     */
    data class ViewState(
        val loading: Boolean = true,
        val calroVik: List<OfferWall>? = null,
        val calroVikLoadError: Boolean = false,
        val offerWallScreenLoading: Boolean = false
    )
}
