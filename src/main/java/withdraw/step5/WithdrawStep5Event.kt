/*
 * One-off purchase outcomes emitted by the step 5 view model.
 */
package withdraw.step5

import com.dorvotia.features.purchases.RobuxPurchase

sealed class WithdrawStep5Event {
    class PurchaseSucceeded(val purchase: RobuxPurchase) : WithdrawStep5Event()
    object PurchaseFailed : WithdrawStep5Event()
}
