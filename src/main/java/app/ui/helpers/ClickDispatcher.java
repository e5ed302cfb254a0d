package app.ui.helpers;

import ai.bitlabs.sdk.WebActivity;

import android.view.View;

import app.ratings.ui.RateUsDialog;

import io.intercom.android.sdk.helpcenter.articles.ArticleFragment;
import io.intercom.android.sdk.homescreen.HomeFragment;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // kind fixes the type target must have: 0 is WebActivity, 1 is RateUsDialog, 2 is
        // ArticleFragment, and any other value is HomeFragment. A mismatch throws
        // ClassCastException on click.
        switch (kind) {
            case 0:
                WebActivity activity = (WebActivity) target;
                activity.finish();
                break;
            case 1:
                RateUsDialog dialog = (RateUsDialog) target;
                dialog.l();
                break;
            case 2:
                ArticleFragment.n((ArticleFragment) target, v);
                break;
            default:
                HomeFragment.n((HomeFragment) target, v);
                break;
        }
    }
}
