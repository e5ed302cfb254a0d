/*
 * Binds a CommonInfoListUiItem into a card whose child views are looked up once, when the holder
 * is built. bind casts the item and sends its domain model to onItemClicked from both the root and
 * imageView. It also fills the texts, logo and coin amount, and fades and disables everything when
 * the item is disabled.
 */
package app.shimmer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.ui.helpers.setTextOrHide
import com.bumptech.glide.Glide
import com.dorvotia.R
import ui.binding.CardLayoutBinding
import ui.items.BaseItemViewHolder
import ui.items.UiItem

/**
 * The [CommonInfoViewHolder] binds a [CommonInfoListUiItem] and reports clicks with its domain model.
 */
class CommonInfoViewHolder<T>(
    view: View,
    val onItemClicked: (T) -> Unit
) : BaseItemViewHolder<UiItem>(view) {

    /**
     * Created during construction, so a layout that lacks a required child throws when the holder
     * is made, not on bind.
     */
    val binding: CardLayoutBinding = createBinding(view)

    override fun bind(item: UiItem) {
        // Any other UiItem type throws ClassCastException here; the cast of domainModel to T is
        // unchecked, so a wrong T only fails where the callback uses the value.
        val cardItem = item as CommonInfoListUiItem<*>
        binding.apply {
            root.setOnClickListener { onItemClicked(cardItem.domainModel as T) }
            imageView.setOnClickListener { onItemClicked(cardItem.domainModel as T) }

            title.setTextOrHide(cardItem.title)
            description.setTextOrHide(cardItem.description)

            cardItem.logo?.let {
                icon.setImageDrawable(it)
            }

            // When both logo and logoUrl are set, the drawable is shown first and the Glide load
            // into the same view then replaces it.
            cardItem.logoUrl?.let {
                Glide.with(icon).load(it).into(icon)
            }

            titleView.text = cardItem.coinsAmount
            // hasCoins is true exactly when coinsAmount is non-null, so the coins group shows only
            // when there is an amount.
            this.coinsGroup.isVisible = cardItem.hasCoins

            // Alphas multiply down the view hierarchy, so a disabled item's children render at 0.3
            // × 0.3 = 0.09 of full opacity.
            root.children.forEach { it.alpha = cardItem.alpha }
            root.alpha = cardItem.alpha

            // A disabled view does not deliver clicks, so onItemClicked is not called for a
            // disabled item.
            root.isEnabled = cardItem.isEnabled
            imageView.isEnabled = cardItem.isEnabled
        }
    }

    /**
     * id is updated before each lookup, so the exception names the first of the seven children
     * that is not found.
     */
    private fun createBinding(view: View): CardLayoutBinding {
        var id = R.id.arrow
        val arrow = ViewBindings.findChildViewById<ImageView>(view, R.id.arrow)
        if (arrow != null) {
            id = R.id.coinsAmount
            val coinsAmount = ViewBindings.findChildViewById<TextView>(view, R.id.coinsAmount)
            if (coinsAmount != null) {
                id = R.id.coinsGroup
                val coinsGroup = ViewBindings.findChildViewById<Group>(view, R.id.coinsGroup)
                if (coinsGroup != null) {
                    id = R.id.coinsIcon
                    val coinsIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.coinsIcon)
                    if (coinsIcon != null) {
                        id = R.id.description
                        val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
                        if (description != null) {
                            id = R.id.icon
                            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                            if (icon != null) {
                                id = R.id.title
                                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                if (title != null) {
                                    return CardLayoutBinding(
                                        view as ConstraintLayout,
                                        arrow,
                                        coinsAmount,
                                        coinsGroup,
                                        coinsIcon,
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
        // For example, if arrow and coinsAmount are found but coinsGroup is missing, id is left at
        // R.id.coinsGroup, and its resource name goes into the message.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
