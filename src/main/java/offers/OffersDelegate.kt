/*
 * Builds the Main tab's holder factory, which maps each layout resource to its holder and wires
 * the error-retry and offer-click callbacks.
 */
package offers

import adapter.ItemDelegate
import app.shimmer.EmptyViewHolder
import app.shimmer.ShimmerViewHolder
import app.shimmer.TransactionViewHolder
import com.dorvotia.R
import specialoffer.SpecialOfferUiItem

/** Holders of the Main tab's list: placeholders, the error row with retry, the empty row and offers. */
fun offersDelegate(
    onErrorOfferClicked: () -> Unit,
    onOfferClicked: (SpecialOfferUiItem) -> Unit,
): ItemDelegate = { view, layoutRes ->
    when (layoutRes) {
        R.layout.default_shimmer_item -> ShimmerViewHolder(view)
        R.layout.default_error_item -> TransactionViewHolder(view, onErrorOfferClicked)
        // The click callback casts the tapped item to SpecialOfferUiItem, so only such items may
        // use this layout; any other item throws ClassCastException.
        R.layout.special_offer_wall_item -> TransactionViewHolder(view) { item -> onOfferClicked(item as SpecialOfferUiItem) }
        else -> EmptyViewHolder(view)
    }
}
