/*
 * Lets a child screen ask its parent to open the purchases history.
 */
package com.dorvotia.features.purchases

/** Implemented by the parent of a screen that opens the purchases history. */
interface PurchaseNavigator {
    fun openPurchases()
}
