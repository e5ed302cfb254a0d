/*
 * Abstract activity-level Hilt component. A concrete subclass supplies the abstract methods, and
 * the overrides map the names that hilt-android's entry points call onto them. inject picks the
 * member injector by the activity's runtime class.
 */
package app.di;

import android.app.Activity;

import com.dorvotia.features.main_container_activity.ui.MainContainerActivity;
import com.dorvotia.features.web_view.SimpleWebViewActivity;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component's Hilt side.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    public abstract void injectSimpleWebViewActivity(SimpleWebViewActivity simpleWebViewActivity);

    public abstract void injectMainContainerActivity(MainContainerActivity mainContainerActivity);

    public abstract FragmentComponentBuilder fragmentBuilder();

    public abstract DefaultViewModelFactories.InternalFactoryFactory viewModelFactoryBuilder();

    /** Called by base.BaseActivity before onCreate. */
    public void inject(Activity activity) {
        // An activity of any other class is left uninjected with no error, so each new injected
        // activity needs its own branch here.
        if (activity instanceof MainContainerActivity) {
            injectMainContainerActivity((MainContainerActivity) activity);
        } else if (activity instanceof SimpleWebViewActivity) {
            injectSimpleWebViewActivity((SimpleWebViewActivity) activity);
        }
    }

    /**
     * hilt-android asks for the fragment builder through this name when a fragment in this
     * activity is injected.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return fragmentBuilder();
    }

    /**
     * Hilt's default view model factory for this activity is obtained through this entry point.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return viewModelFactoryBuilder();
    }
}
