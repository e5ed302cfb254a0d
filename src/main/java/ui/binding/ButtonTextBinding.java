/*
 * Holds a CoordinatorLayout root with one Button and one TextView, stored exactly as passed;
 * getRoot returns the root for ViewBinding callers.
 */
package ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonTextBinding implements ViewBinding {
	@NonNull
    private final CoordinatorLayout rootView;
    public final Button button;
    public final TextView textView;

    /**
     * Argument order matches field order: root, button, then text view.
     */
    public ButtonTextBinding(CoordinatorLayout rootView, Button button, TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.textView = textView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
