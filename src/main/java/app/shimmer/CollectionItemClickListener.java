package app.shimmer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.intercom.android.sdk.helpcenter.collections.CollectionListRow;
import io.intercom.android.sdk.helpcenter.collections.CollectionViewHolder;

/**
 * The owner and data types depend on mode, so they must match what onClick casts them to.
 */
public final class CollectionItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object data;

    public CollectionItemClickListener(RecyclerView.a0_2 owner, Object data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 expects a CommonInfoViewHolder and CommonInfoListUiItem. Any other mode expects a
        // CollectionViewHolder and CollectionRow, else the cast throws.
        switch (this.mode) {
            default:
                CollectionViewHolder.a((CollectionViewHolder) this.owner, (CollectionListRow.CollectionRow) this.data, view);
                return;
            case 0:
                CommonInfoViewHolder commonInfoViewHolder = (CommonInfoViewHolder) this.owner;
                CommonInfoListUiItem commonInfoListUiItem = (CommonInfoListUiItem) this.data;
                commonInfoViewHolder.onItemClicked.invoke(commonInfoListUiItem.domainModel);
                return;
        }
    }
}
