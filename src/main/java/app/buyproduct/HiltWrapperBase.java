/*
 * Gives BuyProductDialog Hilt field injection on top of BaseDialogFragment, using a
 * FragmentComponentManager that is built lazily. On attach the fragment first wraps its host
 * context, so getContext and the layout inflater carry the Hilt component. It then casts the
 * component to BuyProductDialogInjector and injects the dialog. Both onAttach overloads call
 * inject, but the injected flag makes it run once.
 */
package app.buyproduct;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class HiltWrapperBase extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Monitor used only to serialise the first creation of componentManager.
     */
    public final Object componentLock;
    /**
     * Volatile so a thread that sees a non-null value in the unlocked check also sees a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Built once from the fragment's base context and then reused for getContext and inflation.
     */
    public ContextWrapper contextWrapper;
    public boolean injected;

    public HiltWrapperBase(int layoutId) {
        super(layoutId);
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check inside the lock stops two racing threads from each building a
                // manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach both contexts are null, so this returns null as a plain fragment would;
        // once a wrapper exists it is returned even if super's context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's fragment factory so injected view models can be
        // created here.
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
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the Hilt-wrapped context instead of the plain one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superInflater, this));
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
            // The component must implement BuyProductDialogInjector and this must be a
            // BuyProductDialog, otherwise these casts throw ClassCastException.
            BuyProductDialogInjector injector = (BuyProductDialogInjector) generatedComponent();
            BuyProductDialog dialog = (BuyProductDialog) this;
            injector.inject(dialog);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper built for an earlier activity would be reused and point at the wrong one, so
        // attaching to a different activity fails here.
        Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
