// Stand-in for the Intercom SDK's article search activity (Intercom is not available here).
package io.intercom.android.sdk.helpcenter.search;

import android.app.Activity;
import android.view.View;

import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding;

public class IntercomArticleSearchActivity extends Activity {
    public static void k(IntercomActivityArticleSearchBinding binding, View view) {
    }
}
