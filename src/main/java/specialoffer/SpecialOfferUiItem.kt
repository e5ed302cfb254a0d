/*
 * List row holding one special offer's texts, colors, drawables and price state for the special
 * offer wall layout.
 */
package specialoffer

import android.graphics.drawable.Drawable
import com.dorvotia.R
import listitems.ListItem
import pricing.PriceState
import providers.SpecialOfferProvider

data class SpecialOfferUiItem(
    val specialOfferProvider: SpecialOfferProvider,
    val title: String,
    val description: String,
    val iconUrl: String?,
    val isTopIconVisible: Boolean,
    val complexityIcon: Drawable?,
    val titleColor: Int,
    val descriptionColor: Int,
    val bgDrawable: Drawable?,
    val actionBtnDrawable: Drawable?,
    val priceState: PriceState,
    val iconDrawable: Drawable?,
) : ListItem {

    /**
     * Built from the text of every property, so any changed field gives a new id.
     */
    override val id = toString()
    override val layoutRes = R.layout.special_offer_wall_item
}
