package viewmodel

import com.dorvotia.features.AnalyticsTracker

/**
 * Wraps the tracker as a no-argument callback that logs vpn_detect.
 */
internal class LogVpnUsageFunction(private val receiver: AnalyticsTracker) : () -> Unit {
  override fun invoke() {
    receiver.logEvent("vpn_detect")
  }
}
