package ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout root holding a heading TextView and a RecyclerView; getRoot hands back
 * the root.
 */
public final class ListBinding implements ViewBinding {
	@NonNull
    private final ConstraintLayout rootView;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    /**
     * The heading argument is stored as titleView and the list argument as recyclerView.
     */
    public ListBinding(ConstraintLayout rootView, TextView heading, RecyclerView list) {
        this.rootView = rootView;
        this.titleView = heading;
        this.recyclerView = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
