package app.di

import com.dorvotia.domain.products.data.Product
import com.dorvotia.features.payouts.presentation.ProductsViewModel
import kotlinx.coroutines.CoroutineScope

class ProductClickJob(
    private val product: Product,
    private val viewModel: ProductsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The intent depends on the declaration order of the product type.
        val intent = when (product.productType.ordinal) {
            // Ordinal 0 (gift code) buys and 1 (game pass) selects; a product type with any other ordinal makes the click
            // throw.
            0 -> PayoutIntent.BuyProductIntent(product)
            1 -> PayoutIntent.SelectProductIntent(product)
            else -> throw NoWhenBranchMatchedException()
        }
        // The intent is handed over on the view model's channel rather than handled here.
        viewModel.eventChannel.send(intent)
    }
}
