/*
 * Implemented by the generated component; BaseHiltFragment casts to it to inject the withdraw
 * fragment.
 */
package app.withdraw.container;

public interface FragmentInjector
{
    void inject(WithdrawFormContainerFragment withdrawFormContainerFragment);
}
