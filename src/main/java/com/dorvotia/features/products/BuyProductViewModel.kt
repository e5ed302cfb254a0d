/*
 * Tracks one product purchase in a StateFlow. buyProduct marks progress and clears the error flag.
 * It then calls the repository in viewModelScope with the product and the current userProvidedId,
 * and replaces the state with either a success and the returned purchase or the error flag.
 */
package com.dorvotia.features.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ProductsRepository
import com.dorvotia.domain.products.data.Product
import com.dorvotia.features.purchases.RobuxPurchase
import flow.StateProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BuyProductViewModel(private val repository: ProductsRepository) : ViewModel(), StateProvider<BuyProductViewModel.ViewState> {

    private val mutableState = MutableStateFlow(ViewState())

    override val state: StateFlow<ViewState> = mutableState.asStateFlow()

    fun buyProduct(product: Product) {
        // Set before the purchase job is launched, so observers see the progress first.
        mutableState.value = mutableState.value.copy(productBuyInProgress = true, error = false)
        viewModelScope.launch {
            // The new state is copied from the current value after the call returns, so fields
            // changed during the call are kept.
            mutableState.value = try {
                val purchase = repository.api.buyProduct(product, mutableState.value.userProvidedId)
                mutableState.value.copy(productBuyInProgress = false, buySuccess = true, purchase = purchase)
            } catch (e: Exception) {
                // Any Exception only sets the flag; the exception itself is dropped and buySuccess
                // keeps its previous value.
                mutableState.value.copy(productBuyInProgress = false, error = true)
            }
        }
    }

    data class ViewState(
        val productBuyInProgress: Boolean = false,
        val error: Boolean = false,
        val buySuccess: Boolean = false,
        val purchase: RobuxPurchase? = null,
        val userProvidedId: String? = null,
    )

}
