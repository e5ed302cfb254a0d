package hilt.fragment;

/**
 * Implemented by the component generatedComponent() returns; injectFragment casts to this type.
 */
public interface FragmentInjector {

    public void inject(MainFeatureFragment fragment);
}
