/*
 * Describes one info-list row: a domain model plus optional logo, texts and coin amount, with an
 * enabled flag.
 */
package app.shimmer

import android.graphics.drawable.Drawable
import com.dorvotia.R
import ui.items.UiItem

data class CommonInfoListUiItem<T>(
    val domainModel: T,
    val logo: Drawable? = null,
    val logoUrl: String? = null,
    val title: String? = null,
    val description: CharSequence? = null,
    val coinsAmount: String? = null,
    val isEnabled: Boolean = true,
) : UiItem {

    /**
     * Computed once from the data-class toString of the constructor values, so items with equal
     * values get the same id.
     */
    val toStringCache = this.toString()
    override val id: String
        get() = toStringCache
    override val layoutRes: Int = R.layout.common_info_list_ui_item

    val hasCoins = coinsAmount != null
    val alpha = if (isEnabled) 1f else 0.3f
}
