/*
 * Long values kept in a private SharedPreferences file; a key never written reads as 0.
 */
package app.store

import android.content.Context

/** Times remembered on the device, by key (when a throttled block last ran). */
class LocalStore(context: Context) {
    private val prefs = context.getSharedPreferences("local_store", Context.MODE_PRIVATE)

    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    /**
     * apply updates the in-memory value at once and writes to disk later.
     */
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
}
