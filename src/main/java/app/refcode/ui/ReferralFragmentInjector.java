package app.refcode.ui;

public interface ReferralFragmentInjector {

    /**
     * HiltRefCodeFragmentBase casts its generated component to this type and calls inject once.
     */
    void inject(RefCodeFragment refCodeFragment);
}
