/*
 * Wraps one string in the store's SharedPreferences under a non-empty key. It loads lazily once
 * and caches both reads and writes in memory.
 */
package consent;

import android.content.SharedPreferences;

import validation.Checks;

public final class StringPreference {
   public final String key;
   public final PreferenceStore store;
   public boolean loaded;
   public String cached;

   public StringPreference(PreferenceStore store, String key) {
      this.store = store;
      Checks.requireNotEmpty(key);
      this.key = key;
   }

   public final String get() {
      if (!this.loaded) {
         this.loaded = true;
         // A missing key reads as null, and that null is cached like any other value.
         this.cached = this.store.getPreferences().getString(this.key, null);
      }

      return this.cached;
   }

   public final void set(String value) {
      SharedPreferences.Editor editor = this.store.getPreferences().edit();
      editor.putString(this.key, value);
      editor.apply();
      this.cached = value;
   }
}
