package app.auth;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorvotia.features.auth.LoginViewModel;

import java.util.Objects;

import app.purchases.PurchaseStatusDialogFragment;

/**
 * One listener shared by several screens. type selects the action, and fragment must be the matching
 * fragment class or the cast throws.
 */
public final class DispatchingClickListener implements View.OnClickListener {

    public final int type;
    public final Object fragment;

    public DispatchingClickListener(Fragment fragment, int type){
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View clickedView){
        switch (type) {
            // Builds the client's sign-in intent, launches it through the fragment's launcher, then
            // logs the click.
            case 0: {
                LoginFragment loginFragment = (LoginFragment) fragment;
                LoginViewModel loginViewModel = loginFragment.getViewModel();
                ActivityResultLauncher<Intent> launcher = loginFragment.loginLauncher;
                Objects.requireNonNull(loginViewModel);
                GoogleSignInClient signInClient = loginViewModel.getGoogleSignInClient();
                Intent intent = signInClient.getSignInIntent();
                // The analytics event is logged only if launch returns without throwing.
                launcher.launch(intent, null);
                loginViewModel.getAnalytics().logEvent("login_button_click");
                return;
            }
            // Any other type needs a PurchaseStatusDialogFragment. (The help-video and Intercom
            // roles of this listener are cut: their screens are not in this app.)
            default: {
                BottomSheetDialogFragment purchaseStatusDialog = (PurchaseStatusDialogFragment) fragment;
                purchaseStatusDialog.dismiss();
                return;
            }
        }
    }
}
