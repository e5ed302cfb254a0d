/*
 * Events a product screen raises: pick a product or buy one.
 */
package app.di

import com.dorvotia.domain.products.data.Product

sealed class PayoutIntent {
    class SelectProductIntent(val product: Product) : PayoutIntent()
    class BuyProductIntent(val product: Product) : PayoutIntent()
}
