package app.refcode.ui;

public interface ReferralFragmentInjector {

    /**
     * HiltFragmentActivity casts its generated component to this type and calls inject once.
     */
    void inject(RefCodeFragment refCodeFragment);
}
