/*
 * Runs on a worker thread to fetch conditional user properties for a name and origin from the
 * measurement service held by the UserPropertyManager. It stores the resulting list in the shared
 * AtomicReference, which a caller waits on. If no service is connected or the remote call throws,
 * it logs an error and stores an empty list. Either way the finally block notifies the waiter.
 */
package consent;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzp;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertyQuery implements Runnable {
   public final String name;
   public final AtomicReference result;
   public final String origin;
   public final UserPropertyManager manager;
   public final zzp info;

   public ConditionalPropertyQuery(UserPropertyManager manager, AtomicReference result, String name, String origin, zzp info) {
      this.manager = manager;
      this.result = result;
      this.name = name;
      this.origin = origin;
      this.info = info;
   }

   @Override
   public final void run() {
      // The lock is the same reference the caller waits on, so notify in the finally block must
      // run while this monitor is held.
      synchronized (this.result) {
         try {
            MeasurementServiceClient service = this.manager.service;
            if (service == null) {
               this.manager.app.logger().error.logWithArgs("(legacy) Failed to get conditional properties; not connected to service", null, this.name, this.origin);
               this.result.set(Collections.emptyList());
            } else {
               if (TextUtils.isEmpty(null)) {
                  Objects.requireNonNull(this.info, "null reference");
                  // The zzp app info is required here, and a null one fails fast with a
                  // NullPointerException before the remote call.
                  this.result.set(service.getConditionalProperties(this.name, this.origin, this.info));
               } else {
                  this.result.set(service.getConditionalPropertiesForApp(null, this.name, this.origin));
               }

               // Marks the manager active only after a successful remote call, so the failure
               // paths leave that state unchanged.
               this.manager.markActive();
            }
         } catch (RemoteException e) {
            this.manager.app.logger().error.logWithArgs("(legacy) Failed to get conditional properties; remote exception", null, this.name, e);
            this.result.set(Collections.emptyList());
         } finally {
            // Wakes the thread waiting for the result on every path.
            this.result.notify();
         }
      }
   }
}
