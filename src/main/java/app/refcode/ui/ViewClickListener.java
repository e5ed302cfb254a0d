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

    public ViewClickListener(Object obj0, Object obj, int i){
        type = i;
        argument0 = obj0;
        argument1 = obj;
    }

    @Override
    public final void onClick(View view){
        switch (type) {
            case 0: {
                RefCodeFragment refCodeFragmenta = (RefCodeFragment) argument0;
                FragmentRefCodeBinding toolbarBindinga = (FragmentRefCodeBinding) argument1;
                RefCodeFragment.Companion companiona = RefCodeFragment.Companion;
                Intrinsics.checkNotNullParameter(refCodeFragmenta, "this$0");
                Intrinsics.checkNotNullParameter(toolbarBindinga, "$this_with");
                // Copies the code as currently shown, then shows a long toast, since 1 is
                // Toast.LENGTH_LONG.
                CharSequence charSequencea = toolbarBindinga.tvRefCode.getText();
                Intrinsics.checkNotNullExpressionValue(charSequencea, "tvRefCode.text");
                ExternalLinks.copyToClipboard(refCodeFragmenta, "refcode", charSequencea);
                Toast.makeText(refCodeFragmenta.requireContext(), R.string.ref_code_copied, 1).show();
                AnalyticsTracker analyticsTrackera = refCodeFragmenta.analyticsTracker;
                // If analytics was never set, this branch ends by throwing, after the copy and
                // toast have already happened.
                if (analyticsTrackera != null) {
                    analyticsTrackera.logEvent("referral_copy");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
            }
        }
    }
}
