package hilt.fragment;

/**
 * Implemented by the component c() returns; injectFragment casts to this type.
 */
public interface FragmentInjector {

    public void inject(MainFeatureFragment injector);
}
