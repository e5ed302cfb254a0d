/*
 * Callable that records a VPN-detection analytics event each time it is invoked.
 */
package viewmodel

import com.dorvotia.features.AnalyticsTracker

internal class LogVpnUsageFunction(private val tracker: AnalyticsTracker) : () -> Unit {
  override fun invoke() {
    tracker.logEvent("vpn_detect")
  }
}
