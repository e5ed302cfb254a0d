/*
 * HiltFragment.inject casts its generated component to this type to inject a LoginFragment.
 */
package app.auth;

public interface FragmentInjector {

	void inject(LoginFragment loginFragment);
}
