/*
 * Abstract activity-retained Hilt component. A subclass supplies the retained lifecycle and the
 * activity component builder, and the two overrides expose them under the names that
 * hilt-android's entry points call. Hilt keeps this component across configuration changes of its
 * activity, while each recreated activity gets a new activity component from activityBuilder.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity-retained component's Hilt side.
 */
public abstract class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * Hilt's retained lifecycle for this component, handed out through
     * getActivityRetainedLifecycle below.
     */
    public abstract ActivityRetainedLifecycle activityRetainedLifecycle();

    public abstract ActivityComponentBuilder activityBuilder();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return activityBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return activityRetainedLifecycle();
    }
}
