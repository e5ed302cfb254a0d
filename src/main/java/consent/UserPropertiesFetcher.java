/*
 * Runnable that fetches user properties for an app id and name from the connected service and
 * flattens them into a Bundle keyed by property name. It hands that Bundle to the callback from
 * the finally block. The completion hook runs only on success; a missing service or a
 * RemoteException is logged and the callback gets an empty Bundle.
 */
package consent;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzks;
import com.google.android.gms.measurement.internal.zzp;

import java.util.List;
import java.util.Objects;

import measurement.BundleCallback;

public final class UserPropertiesFetcher implements Runnable {
    public final String appId, name;
    public final boolean includeInternal;
    public final zzp connectionInfo;
    public final BundleCallback callback;
    public final MeasurementClient owner;

    public UserPropertiesFetcher(MeasurementClient owner, String appId, String name, zzp connectionInfo, boolean includeInternal, BundleCallback callback) {
        this.owner = owner;
        this.appId = appId;
        this.name = name;
        this.connectionInfo = connectionInfo;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Bundle result = new Bundle();
        try {
            MeasurementServiceClient service = owner.service;
            if (service == null) {
                owner.setup.getLogger().error.log("Failed to get user properties; not connected to service", appId, name);
                return;
            }

            Objects.requireNonNull(connectionInfo, "null reference");
            List<zzks> list = service.getUserProperties(appId, name, includeInternal, connectionInfo);
            Bundle bundle = new Bundle();
            // A null list yields an empty bundle. Each property adds at most one entry, taking its
            // String value first, else its Long, else its Double; a property with none is skipped,
            // and a repeated key overwrites the earlier entry.
            if (list != null) {
                for (zzks property : list) {
                    String stringValue = property.e;
                    if (stringValue != null) {
                        bundle.putString(property.b, stringValue);
                    } else {
                        Long longValue = property.d;
                        if (longValue != null) {
                            bundle.putLong(property.b, longValue);
                        } else {
                            Double doubleValue = property.g;
                            if (doubleValue != null) {
                                bundle.putDouble(property.b, doubleValue);
                            }
                        }
                    }
                }
            }

            // The result is swapped in only after the whole list is converted, so any exception
            // thrown before this point leaves the callback with the empty bundle.
            result = bundle;
            owner.onServiceCallComplete();
        } catch (RemoteException e) {
            owner.setup.getLogger().error.log("Failed to get user properties; remote exception", appId, e);
        } finally {
            // The callback always receives a bundle, empty when the lookup failed
            owner.setup.getUtils().deliverBundle(callback, result);
        }
    }
}
