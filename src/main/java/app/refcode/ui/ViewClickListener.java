package app.refcode.ui;

import android.view.View;
import android.widget.Toast;

import com.dorvotia.R;

import com.dorvotia.features.AnalyticsTracker;

import com.dorvotia.databinding.FragmentRefCodeBinding;

import app.util.ExternalLinks;

import kotlin.jvm.internal.Intrinsics;

/**
 * type selects the action. argument0 and argument1 must match the classes cast in that branch, or
 * the casts throw. (The Intercom search-row role was cut: that SDK is not here.)
 */
public final class ViewClickListener implements View.OnClickListener {

    public final int type;
    public final Object argument0;
    public final Object argument1;

    public ViewClickListener(Object argument0, Object argument1, int type){
        this.type = type;
        this.argument0 = argument0;
        this.argument1 = argument1;
    }

    @Override
    public final void onClick(View view){
        switch (type) {
            case 0: {
                RefCodeFragment fragment = (RefCodeFragment) argument0;
                FragmentRefCodeBinding binding = (FragmentRefCodeBinding) argument1;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                // Copies the code as currently shown, then shows a long toast.
                CharSequence refCode = binding.tvRefCode.getText();
                Intrinsics.checkNotNullExpressionValue(refCode, "tvRefCode.text");
                ExternalLinks.copyToClipboard(fragment, "refcode", refCode);
                Toast.makeText(fragment.requireContext(), R.string.ref_code_copied, Toast.LENGTH_LONG).show();
                AnalyticsTracker analytics = fragment.analyticsTracker;
                // If analytics was never set, this branch ends by throwing, after the copy and
                // toast have already happened.
                if (analytics != null) {
                    analytics.logEvent("referral_copy");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsTracker");
                    throw null;
                }
            }
        }
    }
}
