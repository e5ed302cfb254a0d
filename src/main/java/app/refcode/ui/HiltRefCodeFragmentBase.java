/*
 * Gives RefCodeFragment Hilt injection by hand. The first onAttach builds a ContextWrapper over
 * the host context and injects the fragment through the component that a lazily built
 * FragmentComponentManager supplies, and getContext then returns that wrapper. View models are
 * created through Hilt's default factory, and layouts are inflated from a wrapped inflater.
 */
package app.refcode.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for a fragment. inject() casts this to RefCodeFragment, so any other subclass fails
 * with ClassCastException on attach.
 */
public abstract class HiltRefCodeFragmentBase extends DialogFragment implements GeneratedComponentManager<Object> {


    /**
     * layoutId goes to DialogFragment's layout constructor, which inflates it in onCreateView.
     */
    public HiltRefCodeFragmentBase(int layoutId){
        super(layoutId);
    }


    /**
     * Built on the first generatedComponent call and never replaced afterwards.
     */
    public volatile FragmentComponentManager componentManager;


    public final Object componentLock = new Object();
    public boolean injected = false;


    /**
     * Created on the first attach, or on the first getContext call made while attached.
     */
    public ContextWrapper contextWrapper;


    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field publishes the manager, and the lock ensures
        // only one instance is built when threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }


    @Override
    public Context getContext() {
        // Null only before the first attach. After that the cached wrapper is returned even when
        // super.getContext() becomes null.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory creates Hilt view models and passes all others to the default factory
        // given here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    public final void initContextWrapper() {
        // Created once and reused. Later attaches must come from the same activity, which
        // onAttach(Activity) checks.
        if (contextWrapper == null) {
            // Both callers reach this only once a host context exists, so context is not null
            // here.
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }


    public void inject() {
        // Both onAttach overloads reach this, so the flag limits injection to one run.
        if (!injected) {
            // Set before injecting, so a second attach skips injection even if this run throws.
            injected = true;
            ((ReferralFragmentInjector) generatedComponent()).inject((RefCodeFragment) this);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        // The superclass attaches first, so super.getContext() is set when initContextWrapper
        // reads it.
        super.onAttach(activity);
        // The kept wrapper would still point at the old activity, so attaching to a different one
        // fails here.
        boolean check =
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        // checkState throws IllegalStateException with this message when check is false.
        Preconditions.checkState(
                check,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        inject();
    }


    @Override
    public void onAttach(Context context) {
        // AndroidX's onAttach(Context) calls onAttach(Activity) when the host has an activity, so
        // the two steps below usually find the work already done.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflated views receive the fragment's wrapper context instead of the plain inflater's.
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made on every call, separate from the cached contextWrapper.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(
                        superLayoutInflater, this));
    }
}
