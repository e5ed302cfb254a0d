package ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root, public as a field and returned by getRoot, plus its Button,
 * ProgressBar and status TextView.
 */
public final class ProgressCardBinding implements ViewBinding {
	@NonNull
    public final ConstraintLayout rootView;
    public final Button button;
    public final ProgressBar progressBar;
    public final TextView textView;

    public ProgressCardBinding(
            ConstraintLayout rootView,
            Button action,
            ImageView iconView,
            ProgressBar progressBar,
            TextView infoView,
            TextView statusView
    ) {
        this.rootView = rootView;
        this.button = action;
        this.progressBar = progressBar;
        // textView comes from the last argument, statusView, not from infoView, so swapping those
        // two TextView arguments changes which text the field refers to.
        this.textView = statusView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
