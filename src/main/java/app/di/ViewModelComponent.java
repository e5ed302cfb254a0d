/*
 * Abstract view-model-level Hilt component. A subclass supplies a map from view model class name
 * to provider, and getHiltViewModelMap exposes it to HiltViewModelFactory, which creates a
 * requested view model from the matching entry.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view model component's Hilt side: HiltViewModelFactory reads the view model map here.
 */
public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
        GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    public abstract Map<String, Provider<ViewModel>> viewModelProviders();

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return viewModelProviders();
    }
}
