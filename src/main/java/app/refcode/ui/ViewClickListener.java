package app.refcode.ui;

import android.view.View;
import android.widget.Toast;

import com.dorvotia.R;

import com.dorvotia.features.AnalyticsTracker;

import ui.binding.ToolbarBinding;

import io.intercom.android.sdk.helpcenter.search.ArticleSearchResultRow;
import io.intercom.android.sdk.helpcenter.search.SearchResultAdapter;

import app.util.ExternalLinks;

import xl.m;

/**
 * type selects the action. argument0 and argument1 must match the classes cast in that branch, or
 * the casts throw.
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
                ToolbarBinding toolbarBindinga = (ToolbarBinding) argument1;
                RefCodeFragment.Companion companiona = RefCodeFragment.Companion;
                m.e(refCodeFragmenta, "this$0");
                m.e(toolbarBindinga, "$this_with");
                // Copies the code as currently shown, then shows a long toast, since 1 is
                // Toast.LENGTH_LONG.
                CharSequence charSequencea = toolbarBindinga.tvRefCode.getText();
                m.d(charSequencea, "tvRefCode.text");
                ExternalLinks.copyToClipboard(refCodeFragmenta, "refcode", charSequencea);
                Toast.makeText(refCodeFragmenta.requireContext(), R.string.ref_code_copied, 1).show();
                AnalyticsTracker analyticsTrackera = refCodeFragmenta.analytics;
                // If analytics was never set, this branch ends by throwing, after the copy and
                // toast have already happened.
                if (analyticsTrackera != null) {
                    analyticsTrackera.logEvent("referral_copy");
                    return;
                } else {
                    m.m("analytics");
                    throw null;
                }
            }
            // Every type other than 0 comes here.
            default:
                SearchResultAdapter.SearchResultViewHolder.a((SearchResultAdapter) argument0, (ArticleSearchResultRow.ArticleResultRow) argument1, view);
                return;
        }
    }
}
