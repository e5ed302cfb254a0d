/*
 * Keeps the products screen state in a StateFlow and tags each fetched product with whether the
 * current user's balance covers its price. A collector started in init rebuilds the existing items
 * whenever a new user arrives, so the affordability flags follow the balance. Each refresh first
 * updates the loading flags and then fetches in viewModelScope, leaving either the new list or an
 * error flag.
 */
package com.dorvotia.features.products

import androidx.appcompat.widget.a0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import com.dorvotia.features.Analytics
import com.dorvotia.features.auth.User
import db.ProductRepository
import items.ProductItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProductsViewModel(
    private val productRepository: ProductRepository,
    private val authRepository: AuthRepository,
    private val userFlow: a0_2,
    private val analytics: Analytics
) : ViewModel() {

    data class ViewState(
        val productsFetchInProgress: Boolean = true,
        val products: List<ProductItem>? = null,
        val user: User? = null,
        val productsLoadingError: Boolean = false,
        val swipeRefreshShowing: Boolean = false
    )

    private val state = MutableStateFlow(ViewState())
    val uiState = state.asStateFlow()

    init {
        viewModelScope.launch {
            // Products stay null if no fetch has finished yet, so only the user field changes.
            userFlow.g().collect { user ->
                val newProducts = state.value.products?.map { createProductItem(it.product, user) }
                state.value = state.value.copy(products = newProducts, user = user)
            }
        }
        refresh(false)
    }

    /**
     * A missing user counts as a balance of 0.0, so a price of 100 with a balance of 80.0 gives
     * false.
     */
    private fun createProductItem(product: Product, user: User?): ProductItem =
        ProductItem(
            product,
            product.price <= (user?.balance ?: 0.0)
        )

    fun refresh(pullToRefresh: Boolean) {
        // A pull refresh shows only the swipe indicator unless the last load failed, in which case
        // the full progress state also returns and replaces the error view.
        state.value = state.value.copy(
            productsFetchInProgress = !pullToRefresh || state.value.productsLoadingError,
            swipeRefreshShowing = pullToRefresh,
            productsLoadingError = false
        )
        viewModelScope.launch {

            try {
                val products = productRepository
                    .source
                    .fetchProducts()
                    .map { createProductItem(it, state.value.user) }
                state.value = state.value.copy(
                    productsFetchInProgress = false,
                    products = products,
                    swipeRefreshShowing = false
                )
            } catch (ex: Exception) {
                state.value = state.value.copy(
                    productsFetchInProgress = false,
                    productsLoadingError = true,
                    swipeRefreshShowing = false
                )
            }
        }
    }
}
