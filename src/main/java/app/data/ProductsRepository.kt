/*
 * Interface giving access to the backend API object used for products and purchases.
 */
package app.data

import com.dorvotia.features.FirebaseApi

/** Products, purchases and buying through the backend (consent.CallbackWrapper). */
interface ProductsRepository {
    val api: FirebaseApi
}
