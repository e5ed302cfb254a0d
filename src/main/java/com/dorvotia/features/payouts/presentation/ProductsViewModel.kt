/*
 * Turns a product catalog into list rows for the screen: a mutable ProductsState is mapped into
 * ProductsUiState, showing shimmer rows while loading, one error row on failure, an empty row for
 * no products, and otherwise one row per product. A row is enabled only when the product's price
 * fits the balance. On creation it subscribes to user changes and then starts the first load.
 * refresh sets the loading flag, fetches products and stores either them or the thrown error.
 * Clicks go to ProductClickJob, and outgoing intents pass through a buffered channel.
 */
package com.dorvotia.features.payouts.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepo
import app.data.ProductsRepository
import app.di.PayoutIntent
import app.di.ProductClickJob
import app.di.ProductsState
import app.di.UserChangeCollector
import app.shimmer.CommonInfoListUiItem
import app.shimmer.EmptyUiItem
import app.shimmer.ErrorUiItem
import app.shimmer.ShimmerUiItem
import app.holder.UseCaseHolder
import app.user.UserFlow
import app.types.updateValue
import com.dorvotia.domain.products.data.Product
import com.dorvotia.features.AnalyticsTracker
import flow.StateFlowSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import payouts.products.ui.ProductsUiState

class ProductsViewModel(
    private val productsRepository: ProductsRepository,
    authRepo: AuthRepo,
    private val userFlow: UserFlow,
    analytics: AnalyticsTracker,
    uiMapper: UseCaseHolder
) : ViewModel(), StateFlowSource<ProductsUiState, PayoutIntent> {

    internal val mutableState = MutableStateFlow(ProductsState())
    private val mappedState = mutableState.map { state ->
        val items = when {
            // Placeholder rows while products are loading
            state.isLoading -> List(3) { ShimmerUiItem() }
            // Loading is checked first, so an error is shown only once loading has ended.
            state.error != null -> listOf(ErrorUiItem())
            else -> {
                // With no balance, prices are compared with 100.0. A price of 80 is enabled and
                // 150 is disabled. A price equal to the limit stays enabled because the comparison
                // is <=.
                val maxPrice = state.balance ?: 100.0
                val productItems = state.products.map { product: Product ->
                    CommonInfoListUiItem(
                        domainModel = product,
                        logoUrl = product.imageUrl,
                        title = product.name,
                        coinsAmount = product.price.toString(),
                        isEnabled = product.price <= maxPrice
                    )
                }
                // A successful load with no products shows a single empty row rather than a blank
                // list.
                if (productItems.isEmpty()) listOf(EmptyUiItem()) else productItems
            }
        }
        ProductsUiState(items)
    }

    /**
     * receiveAsFlow hands each buffered intent to only one collector, so two observers would split
     * the events.
     */
    internal val eventChannel = Channel<PayoutIntent>(Channel.BUFFERED)

    override val state: Flow<ProductsUiState> = mappedState

    override val events: Flow<PayoutIntent> = eventChannel.receiveAsFlow()

    init {
        userFlow
            .userChanges()
            .onEach(UserChangeCollector(viewModel = this))
            .launchIn(scope = viewModelScope)
        // The user-change collection is launched before the first load.
        refresh()
    }

    fun onItemClicked(product: Product) {
        viewModelScope.launch(block = ProductClickJob(product, this))
    }

    fun refresh() {
        // Show shimmers immediately and clear the previous error
        mutableState.updateValue { copy(isLoading = true, error = null) }
        viewModelScope.launch {
            runCatching {
                val products: List<Product> = productsRepository.api.getProducts()
                mutableState.updateValue {
                    copy(products = products, isLoading = false)
                }
            }
                .onFailure { throwable: Throwable ->
                    mutableState.updateValue { copy(isLoading = false, error = throwable) }
                }
        }
    }
}
