/*
 * Contract between the withdraw form's steps and their host: read the product, advance to the next
 * step, and report the completed purchase.
 */
package com.dorvotia.features.purchases.withdraw

import com.dorvotia.domain.products.data.Product
import com.dorvotia.features.purchases.RobuxPurchase

/** The withdraw form as its steps see it: the product, moving on, and the final purchase. */
interface WithdrawFormContainer {
    val product: Product
    fun proceed()
    fun onBuyProduct(purchase: RobuxPurchase)
}
