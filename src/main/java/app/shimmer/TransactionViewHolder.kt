/*
 * Serves both error rows and special-offer rows from one holder type. The constructor chosen fixes
 * viewType, keeps the callback as Any and builds the matching view binding. bind branches on
 * viewType and casts the item and binding back to the matching types. An error row shows the title
 * and action strings and wires firstText to the callback. An offer row loads its icon and sets
 * listeners, texts, colours, backgrounds and price. Each holder must only receive the item type
 * that matches its constructor.
 */
package app.shimmer

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.helpers.setTextOrHide
import com.bumptech.glide.Glide
import com.dorvotia.R
import com.dorvotia.ui_kit.price_with_sale.CoinsPriceWithSale
import specialoffer.SpecialOfferClickListener
import specialoffer.SpecialOfferRootClickListener
import specialoffer.SpecialOfferUiItem
import ui.binding.DualTextBinding
import ui.binding.SpecialOfferBinding
import ui.items.BaseItemViewHolder
import ui.items.UiItem

/**
 * Binds an [ErrorUiItem] when [viewType] is [VIEW_TYPE_ERROR], otherwise a [SpecialOfferUiItem].
 */
class TransactionViewHolder : BaseItemViewHolder<UiItem> {

    companion object {
        /**
         * Any other viewType, such as the 1 set by the offer constructor, takes the special-offer
         * branch in bind.
         */
        const val VIEW_TYPE_ERROR = 0
    }

    val viewType: Int
    /**
     * Typed Any so that either constructor's callback fits; the error branch casts it back to a
     * nullable no-argument function.
     */
    val onActionClick: Any?
    val binding: Any

    /**
     * Error-row constructor; if onActionClick is null, bind sets no click listener on firstText.
     */
    constructor(
        view: View,
        onActionClick: (() -> Unit)?
    ) : super(view) {
        this.viewType = VIEW_TYPE_ERROR
        this.onActionClick = onActionClick
        binding = createDualTextBinding(view)
    }

    /**
     * Offer-row constructor; the special-offer binding is looked up here, so a layout missing a
     * required child throws at creation.
     */
    constructor(
        view: View,
        onItemClicked: (UiItem?) -> Unit
    ) : super(view) {
        this.viewType = 1
        this.onActionClick = onItemClicked
        this.binding = createSpecialOfferBinding(view)
    }

    override fun bind(item: UiItem) {
        when (viewType) {
            VIEW_TYPE_ERROR -> {

                // This cast, the binding cast and the casts in the offer branch throw
                // ClassCastException if bind gets an item that does not match the constructor
                // used.
                val errorItem = item as ErrorUiItem
                val dualTextBinding = binding as DualTextBinding
                dualTextBinding.apply {
                    (onActionClick as (() -> Unit)?)?.let { onActionClick ->
                        firstText.setOnClickListener(MultiActionClickListener(onActionClick, 0))
                    }
                    // secondText shows the title and firstText the action label; by default these
                    // are R.string.error and R.string.refresh.
                    secondText.setText(errorItem.titleRes)
                    firstText.setText(errorItem.actionRes)
                }
            }
            else -> {

                val offerItem = item as SpecialOfferUiItem
                val specialOfferBinding = binding as SpecialOfferBinding

                offerItem.run {
                    // A null iconUrl shows iconDrawable directly; otherwise Glide loads the URL
                    // into the same icon view.
                    if (iconUrl == null) {
                        // Clears a load still pending from the holder's previous item first.
                        Glide.with(specialOfferBinding.icon).clear(specialOfferBinding.icon)
                        specialOfferBinding.icon.setImageDrawable(iconDrawable)
                    } else {
                        Glide.with(specialOfferBinding.icon).load(iconUrl).into(specialOfferBinding.icon)
                    }
                    // Both listeners are rebuilt on every bind with this holder and the current
                    // offer, so clicks always refer to the offer bound last.
                    specialOfferBinding.root.setOnClickListener(SpecialOfferRootClickListener(this@TransactionViewHolder, offerItem))
                    specialOfferBinding.actionButton.setOnClickListener(SpecialOfferClickListener(this@TransactionViewHolder, offerItem, 0))
                    specialOfferBinding.title.text = title
                    specialOfferBinding.description.text = description
                    specialOfferBinding.complexityIcon.setImageDrawable(offerItem.complexityIcon)

                    // Backgrounds and text colours are set on every bind, so none of these values
                    // carry over from the previous offer bound to this view.
                    specialOfferBinding.root.background = bgDrawable
                    specialOfferBinding.actionButton.background = actionBtnDrawable

                    specialOfferBinding.title.setTextColor(titleColor)
                    specialOfferBinding.description.setTextColor(descriptionColor)

                    specialOfferBinding.priceWithSale.apply {
                        priceView.text = priceState.price
                        priceBeforeSaleView.setTextOrHide(priceState.priceBeforeSale)
                        // Only a non-null color changes priceView's text colour; toInt() gives the
                        // Int that setTextColor takes.
                        priceState.color?.let {
                            priceView.setTextColor(it.toInt())
                        }
                    }
                }
            }
        }

    }


    /**
     * Needs errorAction and errorTitle under a LinearLayout root; id tracks the child being
     * searched, so the exception names the missing one.
     */
    private fun createDualTextBinding(view: View): DualTextBinding {
        var id = R.id.errorAction
        val errorAction = ViewBindings.findChildViewById<TextView>(view, R.id.errorAction)
        if (errorAction != null) {
            id = R.id.errorTitle
            val errorTitle = ViewBindings.findChildViewById<TextView>(view, R.id.errorTitle)
            if (errorTitle != null) {
                return DualTextBinding(
                    view as LinearLayout,
                    errorAction,
                    errorTitle
                )
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    /**
     * Finds seven children in the order actionBtn, amount, complexityIcon, complexityTitle,
     * description, icon, title; the first null falls through to the throw.
     */
    private fun createSpecialOfferBinding(view: View): SpecialOfferBinding {
        var id = R.id.actionBtn
        val actionBtn = ViewBindings.findChildViewById<TextView>(view, R.id.actionBtn)
        if (actionBtn != null) {
            id = R.id.amount
            val amount = ViewBindings.findChildViewById<CoinsPriceWithSale>(view, R.id.amount)
            if (amount != null) {
                id = R.id.complexityIcon
                val complexityIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.complexityIcon)
                if (complexityIcon != null) {
                    id = R.id.complexityTitle
                    val complexityTitle = ViewBindings.findChildViewById<TextView>(view, R.id.complexityTitle)
                    if (complexityTitle != null) {
                        id = R.id.description
                        val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
                        if (description != null) {
                            id = R.id.icon
                            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                            if (icon != null) {
                                id = R.id.title
                                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                if (title != null) {
                                    // The root must be a ConstraintLayout; otherwise this cast
                                    // throws ClassCastException even when every child was found.
                                    return SpecialOfferBinding(
                                        view as ConstraintLayout,
                                        actionBtn,
                                        amount,
                                        complexityIcon,
                                        complexityTitle,
                                        description,
                                        icon,
                                        title
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if actionBtn and amount are found but complexityIcon is missing, id is left
        // at R.id.complexityIcon for the message.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

}
