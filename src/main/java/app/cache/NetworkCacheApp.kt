/*
 * Static helpers for formatting durations and one-decimal numbers for display, and for checking
 * whether traffic goes through a VPN or an HTTP proxy. The VPN check takes one of two paths by
 * platform level. On Android 6.0 and later it looks only at the active network; on earlier
 * versions it scans every known network. Both paths use hasProxy for the proxy test.
 */
package app.cache

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

/** Reduced to what the app calls: VPN/proxy detection and two number formatters. */
class NetworkCache {

    companion object {
        // Formats a duration in milliseconds as HH:MM:SS
        @JvmStatic
        fun formatDuration(millis: Long): String {
            val unit = TimeUnit.MILLISECONDS
            // Hours do not wrap at 24. 90061000 ms gives "25:01:01".
            val hours = padTwoDigits(unit.toHours(millis))
            // Minutes are kept whole here and wrapped to 0–59 on the next line, as seconds are;
            // only hours stay unbounded.
            val minutes = unit.toMinutes(millis)
            // Each unit conversion truncates, so 59999 ms gives "00:00:59" rather than a
            // rounded-up minute.
            return hours + ":" + padTwoDigits(minutes % 60) + ":" + padTwoDigits(unit.toSeconds(millis) % 60)
        }

        /**
         * Left-pads a single digit with a zero: 7 gives "07", and 10 gives "10".
         */
        @JvmStatic
        fun padTwoDigits(value: Long): String {
            // Values of 100 or more keep all their digits. 125 hours gives "125".
            return if (value < 10L) "0$value" else value.toString()
        }

        /**
         * Only the presence of a proxy in the network's link properties is tested; its host and
         * port are not looked at.
         */
        @JvmStatic
        fun hasProxy(network: Network, connectivityManager: ConnectivityManager): Boolean {
            // Any ProxyInfo counts. A network with no link properties, such as one that was just
            // lost, gives false.
            return connectivityManager.getLinkProperties(network)?.httpProxy != null
        }

        // Returns true when a VPN transport or an HTTP proxy is in use
        @JvmStatic
        fun isVpnOrProxyActive(context: Context): Boolean {
            // The !! throws NullPointerException if no ConnectivityManager is returned for the
            // context.
            val connectivityManager =
                ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!
            // activeNetwork needs API 23, so older devices take the scan in the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork = connectivityManager.activeNetwork
                // When networkCap is null, the == true test below makes the VPN part false.
                val networkCap = connectivityManager.getNetworkCapabilities(activeNetwork)
                // Only the active network is checked. With no active network, or no capabilities
                // for it, only the proxy test can make this true, and it needs a non-null network.
                return networkCap?.run { hasTransport(NetworkCapabilities.TRANSPORT_VPN) } == true || (activeNetwork != null && hasProxy(activeNetwork, connectivityManager))
            } else {
                // Code for Android versions lower than SDK 23
                @Suppress("DEPRECATION")
                val networks: Array<Network> = connectivityManager.allNetworks
                // Here every known network is checked, not just the active one. One match is
                // enough.
                networks.forEach { network ->
                    val networkCap = connectivityManager.getNetworkCapabilities(network)
                    // For example, if a Wi-Fi network and a VPN network are both listed, the loop
                    // returns true at the VPN one, whatever their order.
                    if (networkCap?.run { hasTransport(NetworkCapabilities.TRANSPORT_VPN) } == true || hasProxy(network, connectivityManager)) {
                        return true
                    }
                }
                // Reached when no networks are listed, or when none has a VPN transport or a
                // proxy.
                return false
            }
        }

        /**
         * Values that toString prints in E notation still parse: 1.0E10 gives "10000000000", and
         * 1.0E-5 truncates to "0".
         */
        @JvmStatic
        fun formatOneDecimal(value: Double): String {
            // Going through toString keeps the short decimal form, so 2.35 gives "2.3". DOWN
            // truncates toward zero, so -1.99 gives "-1.9", and 3.0 gives "3". NaN and infinities
            // make the BigDecimal constructor throw.
            return BigDecimal(value.toString()).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        }
    }
}
