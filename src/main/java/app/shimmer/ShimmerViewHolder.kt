/*
 * Binds a shimmer placeholder row whose content view height is set per item from a dp value.
 */
package app.shimmer

import android.view.View
import com.dorvotia.R
import com.dorvotia.ui_kit.ShimmerLayout
import dimens.DimensionUtils
import recycler.BaseViewHolder
import recycler.ListItem
import ui.binding.ShimmerBinding

class ShimmerViewHolder(view: View) : BaseViewHolder(view) {

    val binding: ShimmerBinding

    init {
        // The root view must itself be a ShimmerLayout, since any other view type fails this cast.
        val shimmerLayout = view as ShimmerLayout
        val shimmerView = itemView.findViewById<View>(R.id.shimmer)
            ?: throw NullPointerException("Missing required view with ID: " + shimmerLayout.resources.getResourceName(R.id.shimmer))
        binding = ShimmerBinding(shimmerLayout, shimmerLayout, shimmerView)
    }

    override fun bind(item: ListItem) {
        item as ShimmerUiItem

        val params = binding.contentView.layoutParams
        // Converts the item's dp height to pixels and reassigns the params so the view lays out
        // again.
        params.height = DimensionUtils.dpToPx(item.heightInDp, binding.root.context)
        binding.contentView.layoutParams = params
    }
}
