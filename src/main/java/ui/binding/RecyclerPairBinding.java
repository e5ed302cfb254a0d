package ui.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs two RecyclerViews with no separate container, so the first list doubles as the root.
 */
public final class RecyclerPairBinding implements ViewBinding {
	@NonNull
    public final RecyclerView firstList;
    public final RecyclerView secondList;

    public RecyclerPairBinding(RecyclerView leftList, RecyclerView rightList) {
        this.firstList = leftList;
        this.secondList = rightList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        // The root is leftList as passed to the constructor; rightList is reachable through
        // secondList.
        return firstList;
    }
}
