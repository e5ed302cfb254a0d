/*
 * Runnable that stores a new default data collection flag on the owner's setup and logs when that
 * default was already set. It also logs when the effective state matches its old value or differs
 * from the new default. Either way, it then asks the owner to reapply data collection.
 */
package consent;

/**
 * Applies a new default data collection setting and reports when it differs from the actual state.
 */
public final class DataCollectionSetter implements Runnable {
    public final AppController owner;
    public final boolean enabled;

    public DataCollectionSetter(AppController owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // Both flags are read before the write so the checks below compare pre-change and
        // post-change values.
        boolean oldStatus = owner.setup.isDataCollectionEnabled();
        boolean oldDefault = owner.setup.isDefaultDataCollectionEnabled();
        owner.setup.defaultDataCollection = enabled;

        if (oldDefault == enabled) {
            owner.setup.getLogger().debug.log("Default data collection state already set to", enabled);
        }

        if (owner.setup.isDataCollectionEnabled() == oldStatus
                || owner.setup.isDataCollectionEnabled() != owner.setup.isDefaultDataCollectionEnabled()) {
            owner.setup.getLogger().info.log("Default data collection is different than actual status", enabled, oldStatus);
        }

        owner.updateDataCollection();
    }
}
