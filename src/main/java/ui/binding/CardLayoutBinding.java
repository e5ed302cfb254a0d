package ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

/**
 * Holds references into a card layout rooted at a ConstraintLayout, with rootView public as a
 * field as well as returned by getRoot.
 */
public final class CardLayoutBinding implements ViewBinding {
	@NonNull
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final TextView titleView;
    public final Group coinsGroup;

    public final TextView description;
    public final ImageView icon;
    public final TextView title;

    public CardLayoutBinding(
            ConstraintLayout rootView,
            ImageView coverStart,
            TextView titleCenter,
            Group group,
            ImageView coverEnd,
            TextView subtitle,
            ImageView badgeStatus,
            TextView captionBadge
    ) {
        this.rootView = rootView;
        // imageView comes from coverStart, titleView from titleCenter, and coinsGroup from the
        // group argument.
        this.imageView = coverStart;
        this.titleView = titleCenter;
        this.coinsGroup = group;

        // description, icon and title take the sixth to eighth arguments, subtitle, badgeStatus
        // and captionBadge, so the title field is the caption badge text, not titleCenter.
        this.description = subtitle;
        this.icon = badgeStatus;
        this.title = captionBadge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
