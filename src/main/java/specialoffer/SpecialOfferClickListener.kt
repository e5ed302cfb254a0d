/*
 * Click listeners that pass a special offer to the holder's stored callback. The root variant
 * delegates to the base listener with mode 1.
 */
package specialoffer

import android.view.View
import app.shimmer.TransactionViewHolder
import ui.items.UiItem

/** Hands the tapped offer to the holder's item callback. */
class SpecialOfferClickListener(
    private val holder: TransactionViewHolder,
    private val item: SpecialOfferUiItem,
    private val mode: Int,
) : View.OnClickListener {
    /**
     * When onActionClick is null, the ?. operator skips the invoke and the click does nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        (holder.onActionClick as ((UiItem?) -> Unit)?)?.invoke(item)
    }
}

class SpecialOfferRootClickListener(holder: TransactionViewHolder, item: SpecialOfferUiItem) :
    View.OnClickListener by SpecialOfferClickListener(holder, item, 1)
