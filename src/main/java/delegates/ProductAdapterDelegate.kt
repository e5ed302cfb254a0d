/*
 * Maps a row's layout resource to the view holder that binds it, so the adapter can use this class
 * as its holder factory. The retry and click callbacks go only to the holders that use them.
 */
package delegates

import android.view.View
import app.shimmer.CommonInfoViewHolder
import app.shimmer.EmptyViewHolder
import app.shimmer.ShimmerViewHolder
import app.shimmer.TransactionViewHolder
import com.dorvotia.R
import com.dorvotia.domain.products.data.Product
import ui.items.BaseItemViewHolder

/** Builds the Payouts rows: shimmer, error (retry), empty, and product cards. */
class ProductAdapterDelegate(
    private val onRetry: () -> Unit,
    private val onItemClicked: (Product) -> Unit,
) : (View, Int) -> BaseItemViewHolder<*> {
    /**
     * Any layout other than the three placeholder layouts gets a product card holder, so an
     * unlisted row type would be bound as a product card.
     */
    override fun invoke(view: View, layoutRes: Int): BaseItemViewHolder<*> = when (layoutRes) {
        R.layout.default_shimmer_item -> ShimmerViewHolder(view)
        R.layout.default_error_item -> TransactionViewHolder(view, onRetry)
        R.layout.default_empty_item -> EmptyViewHolder(view)
        else -> CommonInfoViewHolder(view, onItemClicked)
    }
}
