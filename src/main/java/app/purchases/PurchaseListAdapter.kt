/*
 * Shows a list of purchases as rows with image, name, price, date and a coloured status label.
 * ListAdapter diffs new lists with ItemDiffCallback and rebinds only rows that changed.
 * onCreateViewHolder inflates item_purchase and hands each holder the click callback and the
 * DateFormat. onBindViewHolder reads these back from the holder, loads the product image through
 * Glide, formats price and timestamp, and chooses the status text and colour from PurchaseStatus.
 */
package app.purchases

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorvotia.R
import com.dorvotia.databinding.ItemPurchaseBinding
import com.dorvotia.features.purchases.RobuxPurchase
import com.dorvotia.features.purchases.RobuxPurchase.PurchaseStatus
import diff.ItemDiffCallback
import textutils.toPriceText
import java.text.DateFormat

class PurchaseListAdapter(
    private val dateFormat: DateFormat,
    private val onClick: (RobuxPurchase) -> Unit
) : ListAdapter<RobuxPurchase, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only PurchaseViewHolder. Any other
        // holder type would throw ClassCastException.
        holder as PurchaseViewHolder

        val purchase = getItem(position)

        with(holder.binding) {
            // The listener is set again on every bind, so a recycled row reports the purchase now
            // at its position and not the one it showed before.
            root.setOnClickListener {
                holder.onClick.invoke(purchase)
            }

            // Loading with the item view ties the request to that view, and loading into the same
            // ImageView replaces its earlier request.
            Glide
                .with(holder.itemView)
                .load(purchase.product.imageUrl)
                .into(ivProductImg)

            tvProductName.text = purchase.product.name
            // The price is turned into a String first because toPriceText is called on a String.
            // It also takes the TextView it fills.
            tvProductPrice.text = "${purchase.product.price}".toPriceText(tvProductPrice)
            // DateFormat.format(Object) treats a Number as milliseconds since the epoch, so the
            // raw timestampMillis can be passed in directly.
            tvTimestamp.text = holder.dateFormatter.format(purchase.timestampMillis)

            // Each branch sets both the text and the colour. A recycled row therefore does not
            // keep the previous item's styling for these statuses.
            when (purchase.purchaseStatus) {
                PurchaseStatus.PENDING -> {
                    tvStatus.text = holder.itemView.context.getString(R.string.purchase_status_pending)
                    tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.orange))
                }
                PurchaseStatus.SUCCESS -> {
                    tvStatus.text = holder.itemView.context.getString(R.string.purchase_status_success)
                    tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.green))
                }
                PurchaseStatus.ERROR -> {
                    tvStatus.text = holder.itemView.context.getString(R.string.purchase_status_error)
                    tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.red))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_purchase, parent, false)
        return PurchaseViewHolder(view, onClick, dateFormat)
    }

    /**
     * The holder carries the callback and the formatter so that onBindViewHolder can reach them
     * through the holder.
     */
    class PurchaseViewHolder(
        view: View,
        val onClick: (RobuxPurchase) -> Unit,
        val dateFormatter: DateFormat
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The binding is created once per holder and reused on every bind.
         */
        val binding = ItemPurchaseBinding.bind(itemView)
    }
}
