/*
 * Runs on a worker thread to hand a conditional user property to the UserPropertyManager's
 * connected service. It logs and drops the data when no service is set.
 */
package consent;

import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzp;

import java.util.Objects;

public final class ConditionalPropertySender implements Runnable {
   public final zzp info;
   public final UserPropertyManager manager;
   public final boolean skipEvent;
   public final zzab event;

   public ConditionalPropertySender(UserPropertyManager manager, zzp info, boolean skipEvent, zzab event, zzab secondEvent) {
      this.manager = manager;
      this.info = info;
      this.skipEvent = skipEvent;
      this.event = event;
   }

   @Override
   public final void run() {
      MeasurementServiceClient service = this.manager.service;
      if (service == null) {
         this.manager.app.logger().error.log("Discarding data. Failed to send conditional user property to service");
      } else {
         Objects.requireNonNull(this.info, "null reference");
         // When skipEvent is set, null goes to sendToService instead of the event, so only the app
         // info is sent.
         this.manager.sendToService(service, this.skipEvent ? null : this.event, this.info);
         this.manager.markActive();
      }
   }
}
