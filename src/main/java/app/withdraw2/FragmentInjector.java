package app.withdraw2;

/**
 * BaseHiltFragment casts its generated component to this type to inject.
 */
public interface FragmentInjector
{
    void inject(WithdrawFormContainerFragment withdrawFormContainerFragment);
}
