/*
 * Holds the list rows that render hands to the products adapter.
 */
package payouts.products.ui

import recycler.ListItem

class ProductsUiState(
    val items: List<ListItem>,
)
