/*
 * When a dialog item is picked, takes the matching option text and calls activity.l(true). It then
 * reloads the web view from activity.d if a view exists. Only when activity.e, activity.f and
 * a_2.e are all non-null does it enqueue a leaveSurvey request that carries the text in a
 * LeaveReason, with a LeaveSurveyCallback for the reply.
 */
package app.ui.helpers;

import app.ui.helpers.a_2;

import ai.bitlabs.sdk.WebActivity;

import android.content.DialogInterface;
import android.webkit.WebView;

import unnamed.ApiServiceHolder;
import unnamed.LeaveReason;
import unnamed.LeaveSurveyCallback;

import xl.m;

public final class ReasonClickListener implements DialogInterface.OnClickListener {
    public final WebActivity activity;
    public final String[] options;

    public ReasonClickListener(WebActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which must be a list item index here; the negative button codes would throw
        // ArrayIndexOutOfBoundsException.
        String selectedReason = options[which];

        activity.l(true);
        WebView webView = activity.a_5;
        if (webView != null) {
            String url = activity.d;
            if (url == null) {
                m.m("url");
                throw null;
            }
            webView.loadUrl(url);
        }

        String appId = activity.e;
        if (appId != null) {
            String appToken = activity.f;
            if (appToken != null) {
                ApiServiceHolder holder = a_2.e;
                if (holder != null) {
                    holder.api.leaveSurvey(appId, appToken, new LeaveReason(selectedReason)).enqueue(new LeaveSurveyCallback());
                }
            }
        }
    }
}
