package ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a CoordinatorLayout root to a primary Button, an icon, a ProgressBar and heading and body
 * TextViews, with the root public as coordinatorLayout and also returned by getRoot.
 */
public final class ScreenBinding implements ViewBinding {
	@NonNull
    public final CoordinatorLayout coordinatorLayout;

    public final Button actionButton;
    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final TextView headingView;
    public final TextView bodyView;

    public ScreenBinding(
            CoordinatorLayout rootView,
            Button primaryButton,
            ImageView iconView,
            ConstraintLayout iconContainer,
            ProgressBar progressBar,
            TextView progressText,
            TextView subtitle,
            TextView heading,
            TextView body
    ) {
        this.coordinatorLayout = rootView;
        this.actionButton = primaryButton;
        this.iconView = iconView;
        this.progressBar = progressBar;
        // headingView and bodyView take the eighth and ninth arguments, heading and body;
        // progressText and subtitle come earlier with the same TextView type, so mixing up these
        // slots compiles but binds the wrong text.
        this.headingView = heading;
        this.bodyView = body;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return coordinatorLayout;
    }
}
