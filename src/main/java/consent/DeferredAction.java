/*
 * Runs one of four deferred jobs chosen by kind, with first and second holding job-specific
 * objects that run casts. Kind 0 builds connection info and sends a callback request to the
 * measurement service. Kind 1 reads a config value into an AtomicReference and wakes a thread
 * waiting on it. Kind 2 queues a runnable on the upload manager and drains its pending tasks. Any
 * other kind builds, initializes and wires the upload manager's components on the worker thread.
 */
package consent;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import measurement.BundleCallback;
import time.SystemTimeSource;

public final class DeferredAction implements Runnable {
    /**
     * Their types must match kind, since run casts them without checks and a mismatch throws
     * ClassCastException.
     */
    public final Object first, second;
    public final int kind;

    public DeferredAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Shortcut for kind 2; the runnable goes into first and the manager into second, the reverse
     * of the parameter order.
     */
    public DeferredAction(UploadManager manager, Runnable runnable) {
        this.kind = 2;
        this.second = manager;
        this.first = runnable;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) first;
                BundleCallback callback = (BundleCallback) second;
                MeasurementClient client = service.a.getMeasurementClient();
                client.checkOnWorkerThread();
                client.checkInitialized();
                zzp info = client.buildConnectionInfo(false);
                client.runOnService(new CallbackRequest(client, info, callback));
                return;
            }
            case 1: {
                // Holding the reference's monitor is required for notify, and the finally block
                // wakes the waiter even when the config lookup throws, though the reference then
                // keeps its old value.
                synchronized ((AtomicReference) second) {
                    try {
                        ((AtomicReference) second).set(((AppController) first).setup.config.getValue(((AppController) first).setup.getAppInfo().getAppId(), Registries.configEntry));
                    } finally {
                        ((AtomicReference) second).notify();
                    }
                }
                return;
            }
            case 2: {
                UploadManager manager = (UploadManager) second;
                Runnable runnable = (Runnable) first;
                manager.checkInitialized();
                manager.getScheduler().checkOnWorkerThread();
                // The pending list is created lazily on first use.
                if (manager.pendingTasks == null) {
                    manager.pendingTasks = new ArrayList();
                }
                manager.pendingTasks.add(runnable);
                manager.runPendingTasks();
                return;
            }
            // Components are created in a fixed order, each initialized before it is assigned, and
            // the data store and config host are set before the later components are built.
            default: {
                UploadManager manager = (UploadManager) first;
                manager.getScheduler().checkOnWorkerThread();
                manager.support = new UploadSupport(manager);
                DataStore dataStore = new DataStore(manager);
                dataStore.initialize();
                manager.dataStore = dataStore;
                ConfigHolder configHolder = manager.getConfigHolder();
                ServiceHost host = manager.host;
                Objects.requireNonNull(host, "null reference");
                configHolder.host = host;
                UploadPreferences preferences = new UploadPreferences(manager);
                preferences.initialize();
                manager.preferences = preferences;
                UploadValidator validator = new UploadValidator(manager);
                validator.initialize();
                manager.validator = validator;
                UploadQueue queue = new UploadQueue(manager);
                queue.initialize();
                manager.queue = queue;
                UploadBatcher batcher = new UploadBatcher(manager);
                batcher.initialize();
                manager.batcher = batcher;
                manager.reporter = new UploadReporter(manager);
                // A count mismatch is only logged; the manager is still marked initialized below.
                if (manager.initializedComponents != manager.expectedComponents) {
                    manager.getLogger().error.log("Not all upload components initialized", Integer.valueOf(manager.initializedComponents), Integer.valueOf(manager.expectedComponents));
                }
                manager.initialized = true;
                manager.getScheduler().checkOnWorkerThread();
                DataStore store = manager.dataStore;
                UploadManager.requireInitialized(store);
                store.prepare();
                // A stored value of 0 means no initialization time was recorded yet, so the
                // current wall-clock time is saved once and kept on later starts.
                if (manager.preferences.initTime.get() == 0L) {
                    LongPreference initTime = manager.preferences.initTime;
                    Objects.requireNonNull((SystemTimeSource) manager.getClock());
                    initTime.set(System.currentTimeMillis());
                }
                manager.onInitialized();
                return;
            }
        }
    }
}
