/*
 * Handles a user-property request on the measurement worker. It checks the manager's thread and
 * initialisation, builds the app info, and queues a UserPropertiesFetcher that reports through the
 * callback. The fetch itself happens later, when the manager runs its queue.
 */
package consent;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzp;

import measurementapi.PropertiesCallback;

public final class ServiceTask implements Runnable {
   public final AppMeasurementDynamiteService service;
   public final PropertiesCallback callback;
   public final String name;
   public final String connectionInfo;
   public final boolean includeInternal;

   public ServiceTask(AppMeasurementDynamiteService service, PropertiesCallback callback, String name, String connectionInfo, boolean includeInternal) {
      this.service = service;
      this.callback = callback;
      this.name = name;
      this.connectionInfo = connectionInfo;
      this.includeInternal = includeInternal;
   }

   @Override
   public final void run() {
      UserPropertyManager manager = this.service.a.getUserPropertyManager();
      manager.checkThread();
      manager.checkInitialized();
      // Built before enqueueing so the fetcher carries the app info current at request time.
      zzp info = manager.buildAppInfo(false);
      manager.enqueue(new UserPropertiesFetcher(manager, this.name, this.connectionInfo, info, this.includeInternal, this.callback));
   }
}
