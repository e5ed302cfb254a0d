/*
 * Runs one of two jobs on a worker thread, chosen by the type passed in. Type 0 hands a flag to a
 * thread waiting on a reference. Any other type reports an app launch through the
 * UserPropertyManager's service. The owner and payload must match the type, or the casts in run
 * throw ClassCastException.
 */
package consent;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

// Type 0 reads a flag into the waiting reference; any other type reports the app launch to the service.
public final class DispatchTask implements Runnable {
   public final int type;
   public final Object owner;
   public final Object payload;

   /**
    * For type 0 the owner must be an AppController and the payload an AtomicReference. For any
    * other type, they must be a UserPropertyManager and a zzp.
    */
   public DispatchTask(BaseComponent owner, Object payload, int type) {
      this.type = type;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch (this.type) {
         case 0:
            // The notify in the finally block wakes the waiter even when getFlag throws.
            synchronized ((AtomicReference) this.payload) {
               try {
                  AtomicReference result = (AtomicReference) this.payload;
                  AppController controller = (AppController) this.owner;
                  result.set(controller.app.config.getFlag(controller.app.appInfo().getAppId(), Registries.appFlag));
               } finally {
                  ((AtomicReference) this.payload).notify();
               }
               return;
            }
         default: {
            UserPropertyManager manager = (UserPropertyManager) this.owner;
            MeasurementServiceClient service = manager.service;
            if (service == null) {
               manager.app.logger().error.log("Discarding data. Failed to send app launch");
            } else {
               try {
                  Objects.requireNonNull((zzp) this.payload, "null reference");
                  // The launch is marked sent in the event store only after notifyAppLaunch
                  // returns. Pending data is then sent with no event, and the manager is marked
                  // active.
                  service.notifyAppLaunch((zzp) this.payload);
                  manager.app.eventStore().markLaunchSent();
                  manager.sendToService(service, null, (zzp) this.payload);
                  manager.markActive();
               } catch (RemoteException e) {
                  // On a remote failure the launch stays unmarked and the manager is not marked
                  // active.
                  manager.app.logger().error.logWithArg("Failed to send app launch to the service", e);
               }
            }
            return;
         }
      }
   }
}
