/*
 * UI state for the product list; starts out loading, with no balance yet.
 */
package app.di

import com.dorvotia.domain.products.data.Product

data class ProductsState(
    val isLoading: Boolean = true,
    val error: Throwable? = null,
    val products: List<Product> = emptyList(),
    val balance: Double? = null
)
