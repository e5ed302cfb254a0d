package ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvotia.ui_kit.ToolbarView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root with a Button, a ToolbarView and three TextViews; getRoot returns
 * the root.
 */
public final class ToolbarBinding implements ViewBinding {
	@NonNull
    private final ConstraintLayout rootView;
    public final Button button;
    public final ToolbarView toolbarView;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    public ToolbarBinding(
            ConstraintLayout rootView,
            Button button,
            ToolbarView toolbarView,
            TextView headingView,
            TextView statusView,
            TextView badgeView,
            TextView hintView,
            TextView cta,
            TextView infoView,
            TextView bodyTextView
    ) {
        this.rootView = rootView;
        this.button = button;
        this.toolbarView = toolbarView;
        // The three text fields map by position, not by name: firstTextView is the fifth argument
        // statusView, secondTextView the eighth, cta, and thirdTextView the ninth, infoView, while
        // headingView, badgeView, hintView and bodyTextView are other arguments of the same type.
        this.firstTextView = statusView;
        this.secondTextView = cta;
        this.thirdTextView = infoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
