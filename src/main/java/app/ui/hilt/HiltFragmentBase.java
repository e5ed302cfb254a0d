/*
 * Gives a DialogFragment Hilt field injection through a FragmentComponentManager built lazily
 * under componentLock. Attaching wraps the host context once and then injects once, guarded by the
 * injected flag. Both getContext and onGetLayoutInflater hand out the wrapped context, so code
 * below this fragment resolves Hilt bindings through it.
 */
package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for VpnWarningDialog. inject() casts this to VpnWarningDialog, so any other subclass throws
 * ClassCastException on attach.
 */
public abstract class HiltFragmentBase extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Read without the lock first, so it must be volatile for the double-checked creation to
     * publish a complete object.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Stays null until the first attach, or until getContext runs with a base context; later calls
     * reuse it.
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Set before the injector runs, so an injection that throws is not retried on a later attach.
     */
    public boolean injected = false;

    public HiltFragmentBase(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so only one racing thread builds the manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only while the fragment has no context and has never built a wrapper; after
        // that the cached wrapper is returned.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt wrap the default factory so view models with injected dependencies can be
        // created for this fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views see the Hilt-wrapped context, not the plain base context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The generated component must implement FragmentInjector, otherwise this cast throws
            // ClassCastException.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            app.survey.VpnWarningDialog fragment = (app.survey.VpnWarningDialog) this;
            injector.inject(fragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The check above must read the wrapper before this call, which may build it for the first
        // time.
        initContextWrapper();
        inject();
    }
}
