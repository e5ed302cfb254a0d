package app.auth;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorvotia.features.auth.LoginViewModel;

import em.k_2;

import i8.l_2;

import io.intercom.android.sdk.helpcenter.articles.ArticleFragment;
import io.intercom.android.sdk.homescreen.HomeFragmentBase;

import java.util.Objects;

import xl.m;

import app.purchases.PurchaseStatusDialogFragment;

import app.help.HelpFragment;

import app.util.ExternalLinks;

/**
 * One listener shared by several screens. type selects the action, and view must be the matching
 * fragment class or the cast throws.
 */
public final class DispatchingClickListener implements View.OnClickListener {

    public final int type;
    public final Object view;

    public DispatchingClickListener(Fragment fragment, int i){
        type = i;
        view = fragment;
    }

    @Override
    public final void onClick(View argument0){
        switch (type) {
            // Builds a sign-in intent according to the client's mode, launches it through the
            // fragment's launcher, then logs the click.
            case 0: {
                LoginFragment loginFragmenta = (LoginFragment) view;
                int i = LoginFragment.initialValue;
                m.e(loginFragmenta, "this$0");
                LoginViewModel loginViewModela = loginFragmenta.getViewModel();
                ActivityResultLauncher<Intent> launcher = loginFragmenta.loginLauncher;
                Objects.requireNonNull(loginViewModela);
                m.e(launcher, "launcher");
                h8.a_2 signInClient = loginViewModela.session;
                Context context = signInClient.a;
                int signInMode = signInClient.e();
                Intent intent;
                // The client's mode picks which sign-in intent is built
                switch (signInMode) {
                    // Mode 0 throws a NullPointerException, so nothing is launched or logged.
                    case 0:
                        throw null;
                    case 1:
                    // Mode 1 and every mode other than 0, 3 and 4 get the no-implementation
                    // action.
                    default:
                        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) signInClient.d;
                        l_2.a.a("getNoImplementationSignInIntent()");
                        intent = l_2.a(context, googleSignInOptions);
                        intent.setAction("com.google.android.gms.auth.NO_IMPL");
                        break;
                    case 3:
                        GoogleSignInOptions fallbackOptions = (GoogleSignInOptions) signInClient.d;
                        l_2.a.a("getFallbackSignInIntent()");
                        intent = l_2.a(context, fallbackOptions);
                        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                        break;
                    case 4:
                        // Mode 4 launches the intent exactly as built, with no action set.
                        intent = l_2.a(context, (GoogleSignInOptions) signInClient.d);
                        break;
                }
                // The analytics event is logged only if launch returns without throwing.
                launcher.launch(intent, null);
                loginViewModela.analytics.logEvent("login_button_click");
                return;
            }
            case 1: {
                // Type 1 needs a PurchaseStatusDialogFragment.
                BottomSheetDialogFragment purchaseStatusDialogFragmenta = (PurchaseStatusDialogFragment) view;
                int i1 = PurchaseStatusDialogFragment.DEFAULT_INT;
                m.e(purchaseStatusDialogFragmenta, "this$0");
                purchaseStatusDialogFragmenta.l();
                return;
            }
            case 2: {
                HelpFragment helpFragmenta = (HelpFragment) view;
                k_2<Object>[] properties = HelpFragment.properties;
                m.e(helpFragmenta, "this$0");
                // Type 2 needs a HelpFragment and opens a fixed external link.
                ExternalLinks.openUrl(helpFragmenta, "https://youtu.be/V2VHsUw5LLo");
                return;
            }
            case 3: {
                ArticleFragment.q((ArticleFragment) view, argument0);
                return;
            }
            // Any type above 3, or a negative one, lands here and needs a HomeFragmentBase.
            default: {
                HomeFragmentBase.m((HomeFragmentBase) view, argument0);
                return;
            }
        }
    }
}
