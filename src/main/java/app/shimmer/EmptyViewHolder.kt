/*
 * Holder for the empty item; it adds nothing to BaseItemViewHolder.
 */
package app.shimmer

import android.view.View
import ui.items.BaseItemViewHolder

class EmptyViewHolder(view: View) : BaseItemViewHolder<EmptyUiItem>(view) {

}
