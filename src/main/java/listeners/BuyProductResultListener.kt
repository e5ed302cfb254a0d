/*
 * Fragment result listener that shows one dialog per completed purchase in the given fragment's
 * child fragment manager.
 */
package listeners

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import app.purchases.GiftCodeDialogFragment
import app.purchases.PurchaseStatusDialogFragment
import com.dorvotia.features.purchases.RobuxPurchase
import extensions.showDialog

/** A "buyProduct" result with a purchase opens its gift-code dialog, or else its status dialog. */
class BuyProductResultListener(private val fragment: Fragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A result without a "purchase" parcelable is ignored. The request key is never checked,
        // so the listener acts on any key it is registered for.
        val purchase = result.getParcelable<RobuxPurchase>("purchase") ?: return
        fragment.showDialog(
            if (purchase.giftCode != null) GiftCodeDialogFragment.newInstance(purchase)
            else PurchaseStatusDialogFragment.newInstance(purchase)
        )
    }
}
