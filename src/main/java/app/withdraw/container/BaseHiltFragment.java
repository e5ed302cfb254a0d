/*
 * Dialog fragment base that wires up Hilt injection. On attach it builds a context wrapper tied to
 * the fragment component, then injects once through FragmentInjector. The component manager is
 * created lazily and shared by generatedComponent, the wrappers and injection. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so inflated views and view models resolve through
 * the component.
 */
package app.withdraw.container;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean injected;
    /**
     * volatile lets the double-checked lock in generatedComponent publish a fully built manager to
     * other threads.
     */
    public volatile FragmentComponentManager componentManager = null;
    public final Object componentLock = new Object();

    public BaseHiltFragment(int layoutId) {
        super(layoutId);
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager is set; the inner check stops two
        // threads that both saw null from creating two managers.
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
        // Before the first attach both values are null and this returns null, as
        // Fragment.getContext does; after that it returns the single wrapper.
        if (super.getContext() != null || contextWrapper != null) {
            this.initContextWrapper();
            return this.contextWrapper;
        } else {
            return null;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default factory so view models injected by Hilt can be created
        // for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Rewrapping the inflater's context lets views inflated by this fragment see the fragment
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initContextWrapper() {
        // The wrapper is built only once and later calls keep it, which is why the Activity
        // overload of onAttach checks that the activity has not changed.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void inject() {
        // Both onAttach overloads call this, so the flag limits injection to the first call; the
        // cast fails unless the subclass is WithdrawFormContainerFragment.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector)this.generatedComponent()).inject((WithdrawFormContainerFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A null wrapper means this is the first attach; otherwise the wrapper's activity must be
        // this activity, or the kept wrapper and injected objects would belong to an old one.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }
}
