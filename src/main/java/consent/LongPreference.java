/*
 * Wraps one long value in the store's SharedPreferences under a non-empty key. The value is read
 * from preferences once and then served from memory, and each write goes to both preferences and
 * the in-memory copy.
 */
package consent;

import android.content.SharedPreferences;

import validation.Checks;

public final class LongPreference {
   public long cached;
   public boolean loaded;
   public final PreferenceStore store;
   public final String key;
   public final long defaultValue;

   public LongPreference(PreferenceStore store, String key, long defaultValue) {
      this.store = store;
      Checks.requireNotEmpty(key);
      this.key = key;
      this.defaultValue = defaultValue;
   }

   public final long get() {
      if (!this.loaded) {
         this.loaded = true;
         // Loads only on the first call, and later calls return the in-memory value even if the
         // preferences change elsewhere.
         this.cached = this.store.getPreferences().getLong(this.key, this.defaultValue);
      }

      return this.cached;
   }

   public final void set(long value) {
      SharedPreferences.Editor editor = this.store.getPreferences().edit();
      editor.putLong(this.key, value);
      // apply updates the in-memory preferences at once and writes to disk in the background, so
      // the cache and preferences agree right away.
      editor.apply();
      this.cached = value;
   }
}
