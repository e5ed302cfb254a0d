/*
 * Declares one callback that asks for a purchase dialog to be dismissed.
 */
package app.purchases

interface PurchaseDialogListener {
    fun onDismissRequested()
}
