package ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a LinearLayout root with two TextViews, kept as firstText and secondText in argument
 * order.
 */
public final class DualTextBinding implements ViewBinding {
	@NonNull
    private final LinearLayout rootView;
    public final TextView firstText;
    public final TextView secondText;

    /**
     * first and second are stored unchanged, so argument order alone decides which TextView each
     * field refers to.
     */
    public DualTextBinding(LinearLayout rootView, TextView first, TextView second) {
        this.rootView = rootView;
        this.firstText = first;
        this.secondText = second;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
