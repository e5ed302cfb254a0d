package app.ui.hilt;

/**
 * The generated component must implement this. HiltFragmentBase.inject casts to it.
 */
public interface FragmentInjector {
    void inject(ConfirmDialog fragment);
}
