/*
 * RecyclerView adapter whose view type for each row is that item's layout resource.
 * onCreateViewHolder inflates that layout and passes the view and the layout to the delegate,
 * which picks the holder class. Binding then hands the item to that holder. Setting the list,
 * through either the property or setItems, redraws the whole list.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.items.BaseItemViewHolder
import ui.items.UiItem

/** Makes the holder for an inflated row view; the Int is the row's layout (its view type). */
typealias ItemDelegate = (View, Int) -> BaseItemViewHolder<*>

/** List adapter over [UiItem]s: the view type is the item's layout, the delegate builds holders. */
class OffersAdapter(private val delegate: ItemDelegate) : RecyclerView.Adapter<BaseItemViewHolder<*>>() {

    // Null means no list yet and gives zero rows, so the !! reads below are only reached once a
    // list has been set.
    var items: List<UiItem>? = null
        // The setter gets its own JVM name so it does not clash with the setItems method below,
        // which has the same signature.
        @JvmName("assignItems")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setItems(items: List<UiItem>?) {
        this.items = items
    }

    override fun getItemCount() = items?.size ?: 0

    override fun getItemViewType(position: Int) = items!![position].layoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder<*> =
        delegate(LayoutInflater.from(parent.context).inflate(viewType, parent, false), viewType)

    // The cast holds only while the delegate returns, for each layout, a holder that accepts the
    // item type stored under that layout.
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseItemViewHolder<*>, position: Int) {
        (holder as BaseItemViewHolder<UiItem>).bind(items!![position])
    }
}
