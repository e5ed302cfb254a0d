/*
 * Click handler for a list row: in mode 0 it passes the row item's domain model to the view
 * holder's onItemClicked callback. owner and data are cast according to the mode, so the caller
 * must pair each mode with the matching types.
 */
package app.shimmer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CollectionItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object data;

    public CollectionItemClickListener(RecyclerView.ViewHolder owner, Object data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 expects a CommonInfoViewHolder and CommonInfoListUiItem (the Intercom mode was cut).
        switch (this.mode) {
            // Any mode other than 0 does nothing on click.
            case 0:
                // These casts throw ClassCastException if owner and data are not these types.
                CommonInfoViewHolder commonInfoViewHolder = (CommonInfoViewHolder) this.owner;
                CommonInfoListUiItem commonInfoListUiItem = (CommonInfoListUiItem) this.data;
                commonInfoViewHolder.getOnItemClicked().invoke(commonInfoListUiItem.getDomainModel());
                return;
        }
    }
}
