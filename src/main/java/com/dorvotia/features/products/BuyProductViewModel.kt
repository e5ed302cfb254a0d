package com.dorvotia.features.products

import androidx.lifecycle.ViewModel
import app.data.ProductsRepository
import com.dorvotia.features.purchases.RobuxPurchase
import flow.StateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class BuyProductViewModel(private val repository: ProductsRepository) : ViewModel(), StateProvider<BuyProductViewModel.ViewState> {

    private val mutableState = MutableStateFlow(ViewState())

    /**
     * Read-only view; only this class changes the state.
     */
    override val state: Flow<ViewState> = mutableState.asStateFlow()



    /**
     * The defaults describe an idle screen with nothing in progress, no error and nothing bought.
     */
    data class ViewState(
        val productBuyInProgress: Boolean = false,
        val error: Boolean = false,
        val buySuccess: Boolean = false,
        val purchase: RobuxPurchase? = null,
        val userProvidedId: String? = null,
    )

}
