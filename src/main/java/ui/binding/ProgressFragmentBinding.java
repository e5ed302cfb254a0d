package ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout root holding back and close image buttons and a Material
 * LinearProgressIndicator; getRoot returns the root.
 */
public final class ProgressFragmentBinding implements ViewBinding {
	@NonNull
    private final ConstraintLayout rootView;
    /**
     * backButton and closeButton share the AppCompatImageButton type, so only argument position,
     * second then third, tells them apart.
     */
    public final AppCompatImageButton backButton;

    public final AppCompatImageButton closeButton;
    public final LinearProgressIndicator progressIndicator;

    public ProgressFragmentBinding(
            ConstraintLayout rootView,
            AppCompatImageButton backButton,
            AppCompatImageButton closeButton,
            LinearProgressIndicator progressBar,
            FragmentContainerView contentContainer
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        // progressIndicator is assigned from the parameter named progressBar.
        this.progressIndicator = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
