package ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dorvotia.ui_kit.rating_bar.CustomRatingBar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds references for a rating form rooted at a ConstraintLayout: a submit Button, an ImageView,
 * an EditText for input, two Groups and a CustomRatingBar; getRoot returns the root.
 */
public final class RatingFormBinding implements ViewBinding {
	@NonNull
    private final ConstraintLayout rootView;
    public final Button submitButton;
    public final ImageView imageView;
    public final EditText inputField;

    public final Group firstGroup;
    public final Group secondGroup;
    public final CustomRatingBar ratingBar;

    public RatingFormBinding(
            ConstraintLayout rootView,
            Button submit,
            ImageView imageView,
            EditText inputField,
            TextView submitAction,
            Group group,
            Group countersGroup,
            CustomRatingBar ratingBar,
            TextView reviewsCount,
            TextView viewsCount,
            TextView commentsCount
    ) {
        this.rootView = rootView;
        // submitButton is the Button argument submit, not the TextView submitAction that follows
        // inputField.
        this.submitButton = submit;
        this.imageView = imageView;
        this.inputField = inputField;

        // firstGroup takes group and secondGroup takes countersGroup, the sixth and seventh
        // arguments, both of type Group, so their order must match the constructor.
        this.firstGroup = group;
        this.secondGroup = countersGroup;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
