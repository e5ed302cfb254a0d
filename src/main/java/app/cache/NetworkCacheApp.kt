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
            val minutes = unit.toMinutes(millis)
            val sixty = 60L
            return hours + ":" + padTwoDigits(minutes % sixty) + ":" + padTwoDigits(unit.toSeconds(millis) % sixty)
        }

        @JvmStatic
        fun padTwoDigits(value: Long): String {
            // Values of 100 or more keep all their digits. 125 hours gives "125".
            return if (value < 10L) "0$value" else value.toString()
        }

        @JvmStatic
        fun hasProxy(n: Network, networkInfo: ConnectivityManager): Boolean {
            // Any ProxyInfo counts. A network with no link properties, such as one that was just
            // lost, gives false.
            val proxyInfo = networkInfo.getLinkProperties(n)?.httpProxy
            return if (proxyInfo != null) true else false
        }

        // Returns true when a VPN transport or an HTTP proxy is in use
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val networkInfo =
                ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val n = networkInfo.activeNetwork
                val networkCap = networkInfo.getNetworkCapabilities(n)
                // Only the active network is checked. With no active network, or no capabilities
                // for it, only the proxy test can make this true, and it needs a non-null network.
                return networkCap?.run { hasTransport(NetworkCapabilities.TRANSPORT_VPN) } == true || (n != null && hasProxy(n, networkInfo))
            } else {
                // Code for Android versions lower than SDK 23
                @Suppress("DEPRECATION")
                val networks: Array<Network> = networkInfo.allNetworks
                // Here every known network is checked, not just the active one. One match is
                // enough.
                networks.forEach { network ->
                    val networkCap = networkInfo.getNetworkCapabilities(network)
                    if (networkCap?.run { hasTransport(NetworkCapabilities.TRANSPORT_VPN) } == true || hasProxy(network, networkInfo)) {
                        return true
                    }
                }
                return false
            }
        }

        @JvmStatic
        fun formatOneDecimal(value: Double): String {
            // Going through toString keeps the short decimal form, so 2.35 gives "2.3". DOWN
            // truncates toward zero, so -1.99 gives "-1.9", and 3.0 gives "3". NaN and infinities
            // make the BigDecimal constructor throw.
            return BigDecimal(value.toString()).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        }
    }
}
