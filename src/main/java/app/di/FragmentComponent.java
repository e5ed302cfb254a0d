/*
 * Abstract fragment-level Hilt component with one member injector per screen. Fragments reach it
 * in two ways. Some go through the typed inject overloads of the injector interfaces that their
 * Hilt bases cast it to. The rest go through inject(Fragment), which BaseFragment calls and which
 * picks the injector by runtime class. A subclass supplies the abstract methods, and every
 * override here only forwards.
 */
package app.di;

import androidx.fragment.app.Fragment;

import app.auth.LoginFragment;
import app.buyproduct.BuyProductDialog;
import app.calrovik.ui.CalroVikFragment;
import app.dailybonus.DailyBonusFragment;
import app.entercode.EnterCodeFragment;
import app.maincontainer.MainContainerFragment;
import app.purchases.GiftCodeDialogFragment;
import app.purchases.PurchasesFragment;
import app.ratings.ui.RateUsDialog;
import app.refcode.ui.RefCodeFragment;
import app.survey.VpnWarningDialog;
import app.withdraw.WithdrawStep2Fragment;
import app.withdraw.step5.WithdrawStep5Fragment;
import app.withdraw.container.WithdrawFormContainerFragment;
import app.withdraw.step3.WithdrawStep3Fragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import hilt.fragment.MainFeatureFragment;
import payouts.products.ui.ProductsFragment;
import profile.ProfileFragment;

/**
 * The fragment component's Hilt side: the injector types that the fragments' Hilt bases cast it to.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint, hilt.fragment.FragmentInjector,
        app.auth.FragmentInjector, app.ui.hilt.FragmentInjector, app.withdraw.container.FragmentInjector,
        app.refcode.ui.ReferralFragmentInjector, app.buyproduct.BuyProductDialogInjector {

    /**
     * Each abstract injector below is implemented by the concrete subclass and fills the injected
     * members of exactly one screen class.
     */
    public abstract void injectWithdrawStep3Fragment(WithdrawStep3Fragment withdrawStep3Fragment);

    public abstract void injectWithdrawStep5Fragment(WithdrawStep5Fragment withdrawStep5Fragment);

    public abstract void injectProductsFragment(ProductsFragment productsFragment);

    public abstract void injectRefCodeFragment(RefCodeFragment refCodeFragment);

    public abstract void injectEnterCodeFragment(EnterCodeFragment enterCodeFragment);

    public abstract void injectWithdrawStep2Fragment(WithdrawStep2Fragment withdrawStep2Fragment);

    public abstract void injectProfileFragment(ProfileFragment profileFragment);

    public abstract void injectWithdrawFormContainerFragment(WithdrawFormContainerFragment withdrawFormContainerFragment);

    public abstract void injectMainFeatureFragment(MainFeatureFragment mainFeatureFragment);

    public abstract void injectBuyProductDialog(BuyProductDialog buyProductDialog);

    public abstract void injectRateUsDialog(RateUsDialog rateUsDialog);

    public abstract void injectCalroVikFragment(CalroVikFragment calroVikFragment);

    public abstract void injectGiftCodeDialogFragment(GiftCodeDialogFragment giftCodeDialogFragment);

    public abstract void injectLoginFragment(LoginFragment loginFragment);

    public abstract void injectVpnWarningDialog(VpnWarningDialog vpnWarningDialog);

    public abstract void injectDailyBonusFragment(DailyBonusFragment dailyBonusFragment);

    public abstract void injectPurchasesFragment(PurchasesFragment purchasesFragment);

    public abstract void injectMainContainerFragment(MainContainerFragment mainContainerFragment);

    /**
     * The fragment-side view model factory, kept apart from the activity component's builder.
     */
    public abstract DefaultViewModelFactories.InternalFactoryFactory viewModelFactoryBuilderFragment();

    /**
     * Called through DefaultViewModelFactories.FragmentEntryPoint when the default view model
     * factory of a fragment in this component is built.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return viewModelFactoryBuilderFragment();
    }

    /**
     * The typed overloads from here on come from the injector interfaces listed on the class. Each
     * one forwards to a single injector and needs no type test.
     */
    @Override
    public void inject(MainFeatureFragment fragment) {
        injectMainFeatureFragment(fragment);
    }

    @Override
    public void inject(LoginFragment fragment) {
        injectLoginFragment(fragment);
    }

    @Override
    public void inject(VpnWarningDialog fragment) {
        injectVpnWarningDialog(fragment);
    }

    @Override
    public void inject(WithdrawFormContainerFragment fragment) {
        injectWithdrawFormContainerFragment(fragment);
    }

    @Override
    public void inject(RefCodeFragment fragment) {
        injectRefCodeFragment(fragment);
    }

    /**
     * Satisfies BuyProductDialogInjector; the call arrives from the dialog's Hilt base, which
     * casts this component to that interface.
     */
    @Override
    public void inject(BuyProductDialog dialog) {
        injectBuyProductDialog(dialog);
    }

    /** Called by base.BaseFragment, the Hilt base of the screens without a base of their own. */
    public void inject(Fragment fragment) {
        // Tests run in order and the first match wins. If one listed screen class ever extends
        // another, the subclass must be tested before its parent, or it gets the parent's
        // injector.
        if (fragment instanceof WithdrawStep3Fragment) {
            injectWithdrawStep3Fragment((WithdrawStep3Fragment) fragment);
        } else if (fragment instanceof WithdrawStep5Fragment) {
            injectWithdrawStep5Fragment((WithdrawStep5Fragment) fragment);
        } else if (fragment instanceof ProductsFragment) {
            injectProductsFragment((ProductsFragment) fragment);
        } else if (fragment instanceof EnterCodeFragment) {
            injectEnterCodeFragment((EnterCodeFragment) fragment);
        } else if (fragment instanceof WithdrawStep2Fragment) {
            injectWithdrawStep2Fragment((WithdrawStep2Fragment) fragment);
        } else if (fragment instanceof ProfileFragment) {
            injectProfileFragment((ProfileFragment) fragment);
        } else if (fragment instanceof RateUsDialog) {
            injectRateUsDialog((RateUsDialog) fragment);
        } else if (fragment instanceof CalroVikFragment) {
            injectCalroVikFragment((CalroVikFragment) fragment);
        } else if (fragment instanceof GiftCodeDialogFragment) {
            injectGiftCodeDialogFragment((GiftCodeDialogFragment) fragment);
        } else if (fragment instanceof DailyBonusFragment) {
            injectDailyBonusFragment((DailyBonusFragment) fragment);
        } else if (fragment instanceof PurchasesFragment) {
            injectPurchasesFragment((PurchasesFragment) fragment);
        } else if (fragment instanceof MainContainerFragment) {
            // A fragment matching no branch is left uninjected with no error. Screens with their
            // own Hilt base, such as LoginFragment or VpnWarningDialog, are not in this chain and
            // reach their typed overload instead.
            injectMainContainerFragment((MainContainerFragment) fragment);
        }
    }
}
