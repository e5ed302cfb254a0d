/*
 * Holds view references for a layout rooted at a ConstraintLayout, and getRoot returns that root
 * as ViewBinding requires.
 */
package ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ActionBarBinding implements ViewBinding {
	@NonNull
    private final ConstraintLayout rootView;
    public final Button button;
    public final TextView titleView;
    public final ImageView iconView;

    public ActionBarBinding(
            ConstraintLayout rootView,
            Button button,
            TextView actionButton,
            TextView subtitle,
            TextView title,
            ImageView icon,
            TextView extraButton,
            ImageView altIcon,
            TextView altActionButton,
            TextView misc1,
            ConstraintLayout container
    ) {
        this.rootView = rootView;
        this.button = button;
        // Fields take arguments by position: titleView comes from the fifth argument, title, and
        // iconView from the sixth, icon, so callers must pass views in constructor order, which
        // differs from field order.
        this.titleView = title;
        this.iconView = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
