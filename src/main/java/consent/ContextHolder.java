/*
 * Keeps only the application context of the given context. It throws NullPointerException when
 * getApplicationContext returns null.
 */
package consent;

import android.content.Context;

import java.util.Objects;

public final class ContextHolder {
   public final Context appContext;

   public ContextHolder(Context context) {
      Context applicationContext = context.getApplicationContext();
      Objects.requireNonNull(applicationContext, "null reference");
      this.appContext = applicationContext;
   }
}
