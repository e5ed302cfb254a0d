package ui.binding;

import android.view.View;

import com.dorvotia.ui_kit.ShimmerLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a ShimmerLayout root to one content View; getRoot returns the first argument, shimmer.
 */
public final class ShimmerBinding implements ViewBinding {
	@NonNull
    public final ShimmerLayout shimmerLayout;
    public final View contentView;

    public ShimmerBinding(ShimmerLayout shimmer, ShimmerLayout container, View view) {
        this.shimmerLayout = shimmer;
        // contentView is taken from the third argument, view.
        this.contentView = view;
    }

    @Override
    @NonNull
    public ShimmerLayout getRoot() {
        return shimmerLayout;
    }
}
