/*
 * Error list item holding title and action string resources, which default to error and refresh,
 * with a constant id.
 */
package app.shimmer

import androidx.annotation.StringRes
import com.dorvotia.R
import ui.items.UiItem

data class ErrorUiItem(
    @StringRes
    val titleRes: Int = R.string.error,
    @StringRes
    val actionRes: Int = R.string.refresh,
) : UiItem {
    override val layoutRes: Int = R.layout.default_error_item
    override val id: String = "ERROR_TRANSACTION_UI_ITEM"
}
