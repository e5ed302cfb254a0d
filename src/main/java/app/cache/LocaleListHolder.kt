/*
 * Holds one cache instance, chosen once from the device's API level.
 */
package app.cache

import android.os.Build

object LocaleListHolder {
    val impl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NetworkCache() else LegacyCache()
}
