/*
 * Describes one configuration flag with a default value and an optional provider. resolve returns
 * an explicit override first. Otherwise, off the main thread, it refreshes the cached value of
 * every flag in Registries.allFlags from its provider and then asks this flag's provider again. On
 * the main thread only the cache is read, falling back to the default. Provider failures fall back
 * to null in the cache or to the default in the result.
 */
package consent;

import app.socialData;
import threading.Threads;

import java.util.List;

public final class FlagProperty {
   public static final Object CACHE_LOCK = new Object();
   public final Object lock;
   public final String name;
   public final Object defaultValue;
   public final Object serverValue;
   public final ValueProvider provider;
   /**
    * Written under CACHE_LOCK during a refresh and read on the main thread.
    */
   public volatile Object cached;

   public FlagProperty(String name, Object defaultValue, Object serverValue, ValueProvider provider) {
      this.lock = new Object();
      this.cached = null;
      this.name = name;
      this.defaultValue = defaultValue;
      this.serverValue = serverValue;
      this.provider = provider;
   }

   // Returns the override if given; otherwise refreshes the cache of all flags off the main thread
   // and returns this flag's provided value, falling back to the default.
   public final Object resolve(Object override) {
        synchronized (this.lock) {
        }

        if (override != null) {
            return override;
        } else if (socialData.sharedHelper == null) {
            return this.defaultValue;
        } else {
            synchronized (CACHE_LOCK) {
                // The main thread never runs providers; it gets the last refreshed value or the
                // default.
                if (Threads.isMainThread()) {
                    return this.cached == null ? this.defaultValue : this.cached;
                }
            }

            try {
                for (FlagProperty flag : (List<FlagProperty>) Registries.allFlags) {
                    if (Threads.isMainThread()) {
                        throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                    }

                    Object value = null;

                    try {
                        ValueProvider flagProvider = flag.provider;
                        if (flagProvider != null) {
                            value = flagProvider.get();
                        }
                    } catch (IllegalStateException e) {
                        // the flag keeps no cached value
                    }

                    // A provider that threw IllegalStateException leaves null here, so main-thread
                    // reads then return the default.
                    synchronized (CACHE_LOCK) {
                        flag.cached = value;
                    }
                }
            } catch (SecurityException e) {
                // cache refresh is skipped
            }

            // The result comes from a fresh provider call rather than from the cache just filled.
            ValueProvider provider = this.provider;
            if (provider == null) {
                return this.defaultValue;
            } else {
                Object value;
                try {
                    value = provider.get();
                } catch (SecurityException e) {
                    return this.defaultValue;
                } catch (IllegalStateException e) {
                    return this.defaultValue;
                }

                return value;
            }
        }
   }
}
