/*
 * Runs one of two jobs, chosen by kind. A non-zero kind completes a service connection for a
 * ServiceConnector. Kind 0 has the engine process a zzp app info on its worker thread.
 */
package consent;

import com.google.android.gms.measurement.internal.zzp;

import java.util.Objects;

public final class ServiceRunnable implements Runnable {
   public final int kind;
   public final Object owner;
   public final Object payload;

   public ServiceRunnable(Object owner, Object payload, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public final void run() {
      if (this.kind != 0) {
         // The connector's lock guards the connecting flag, which is cleared even when a service
         // is already set.
         synchronized ((ServiceConnector) this.owner) {
            ((ServiceConnector) this.owner).connecting = false;
            // A new service is installed only if the manager is not yet connected; otherwise the
            // payload is ignored.
            if (!((ServiceConnector) this.owner).manager.isConnected()) {
               ((ServiceConnector) this.owner).manager.app.logger().verbose.log("Connected to service");
               UserPropertyManager manager = ((ServiceConnector) this.owner).manager;
               MeasurementServiceClient service = (MeasurementServiceClient) this.payload;
               manager.checkThread();
               Objects.requireNonNull(service, "null reference");
               // The service must be set before flushPending so the queued work can reach it.
               manager.service = service;
               manager.markActive();
               manager.flushPending();
            }
            return;
         }
      }
      ((EngineGateway) this.owner).engine.verifyWorkerThread();
      ((EngineGateway) this.owner).engine.processApp((zzp) this.payload);
   }
}
