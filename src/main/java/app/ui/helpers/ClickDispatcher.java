package app.ui.helpers;

import ai.bitlabs.sdk.WebActivity;

import android.view.View;

import app.ratings.ui.RateUsDialog;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // kind fixes the type target must have: 0 is WebActivity, 1 is RateUsDialog. A mismatch throws
        // ClassCastException on click. (The Intercom help-center kinds were cut: that SDK is not
        // here.)
        switch (kind) {
            case 0:
                WebActivity activity = (WebActivity) target;
                activity.finish();
                break;
            case 1:
                RateUsDialog dialog = (RateUsDialog) target;
                dialog.dismiss();
                break;
        }
    }
}
