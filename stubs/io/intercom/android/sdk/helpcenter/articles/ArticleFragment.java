// Stand-in for the Intercom SDK's help-center article screen (Intercom is not available here).
package io.intercom.android.sdk.helpcenter.articles;

import android.view.View;

import androidx.fragment.app.Fragment;

public class ArticleFragment extends Fragment {
    public static void l(ArticleFragment fragment, View view) {
    }
}
