/*
 * Abstract application-level Hilt component. It injects the application object, supplies service
 * component builders and builds the activity-retained component. retainedComponentBuilder returns
 * a builder lambda that creates a new AppComponent.ActivityRetainedCImpl over this component each
 * time it is built.
 */
package app.di;

import com.dorvotia.MyApp;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application component's Hilt side: the entry points hilt-android reaches it through.
 */
public abstract class BaseComponent implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    public abstract void injectApp(MyApp myApp);

    @Override
    public abstract ServiceComponentBuilder serviceComponentBuilder();

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The cast runs when the builder's build is called, not when the builder is returned. The
        // runtime object must be an AppComponent there, or ClassCastException is thrown.
        return () -> new AppComponent.ActivityRetainedCImpl((AppComponent) this);
    }
}
