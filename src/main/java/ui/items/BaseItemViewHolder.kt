/*
 * Generic RecyclerView holder for UiItem rows; subclasses override bind to fill in their views.
 */
package ui.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder base for [UiItem] rows; a row with nothing to bind keeps the empty [bind]. */
open class BaseItemViewHolder<T : UiItem>(view: View) : RecyclerView.ViewHolder(view) {
    open fun bind(item: T) {}
}
