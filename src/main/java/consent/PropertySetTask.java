/*
 * Runnable that sends a user property update through the client's service connection, dropping it
 * with an error log when no service is connected.
 */
package consent;

import com.google.android.gms.measurement.internal.zzks;
import com.google.android.gms.measurement.internal.zzp;

import java.util.Objects;

public final class PropertySetTask implements Runnable {
    public final zzp connectionInfo;
    public final boolean remove;
    public final zzks property;
    public final MeasurementClient owner;

    public PropertySetTask(MeasurementClient owner, zzp connectionInfo, boolean remove, zzks property) {
        this.owner = owner;
        this.connectionInfo = connectionInfo;
        this.remove = remove;
        this.property = property;
    }

    @Override
    public final void run() {
        MeasurementServiceClient service = owner.service;
        if (service == null) {
            owner.setup.getLogger().error.log("Discarding data. Failed to set user property");
            return;
        }

        Objects.requireNonNull(connectionInfo, "null reference");
        owner.setUserProperty(service, remove ? null : property, connectionInfo);
        // The completion hook runs only after the call returns normally, not when the update was
        // discarded.
        owner.onServiceCallComplete();
    }
}
