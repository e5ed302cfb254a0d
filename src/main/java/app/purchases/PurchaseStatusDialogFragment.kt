/*
 * Shows a bottom sheet with the result of one purchase, picking the title, description and buttons
 * from the purchase's status. newInstance puts the purchase in the arguments bundle, and the
 * purchase is read lazily on first use. onCreateView keeps the binding, and onViewCreated fills
 * it. In all three status branches the main button gets DispatchingClickListener(this, 1). The
 * secondary button is shown only for SUCCESS, wired to ActionClickListener(this, 1), and hidden
 * for PENDING and ERROR.
 */
package app.purchases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.auth.DispatchingClickListener
import app.buyproduct.ActionClickListener
import com.dorvotia.R
import com.dorvotia.databinding.DialogPurchaseStatusBinding
import com.dorvotia.features.purchases.RobuxPurchase
import com.dorvotia.features.purchases.RobuxPurchase.PurchaseStatus

class PurchaseStatusDialogFragment : BottomSheetDialogFragment() {

    companion object {
        private const val PURCHASE_KEY = "purchase"
        private const val DEFAULT_INT = 0

        /**
         * Passing the purchase through arguments lets the framework restore it when it recreates
         * the fragment.
         */
        fun newInstance(purchase: RobuxPurchase): PurchaseStatusDialogFragment {
            return PurchaseStatusDialogFragment()
                .apply {
                    arguments = bundleOf(PURCHASE_KEY to purchase)
                }
        }
    }

    /**
     * The purchase is read once and cached. A missing key throws IllegalStateException through
     * error().
     */
    private val purchase: RobuxPurchase by lazy {
        requireArguments().getParcelable(PURCHASE_KEY) ?: error("Required value was null.")
    }

    /**
     * This is filled in onCreateView and read in onViewCreated.
     */
    private var binding: DialogPurchaseStatusBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent view
        val binding = DialogPurchaseStatusBinding
            .inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This throws IllegalStateException if no binding was stored.
        val binding = checkNotNull(this.binding)
        // Each branch sets the secondary button's visibility itself, so whatever visibility the
        // layout sets for it does not affect the result.
        when (purchase.purchaseStatus) {
            PurchaseStatus.PENDING -> {
                binding.tvTitle.text = getString(R.string.purchase_pending_title)
                binding.tvDesc.text = getString(R.string.purchase_pending_desc)

                binding.btnMain.text = getString(R.string.purchase_check_history)
                // For PENDING the main button is labelled to check purchase history, and its click
                // goes through DispatchingClickListener.
                binding.btnMain.setOnClickListener(DispatchingClickListener(this, 1))

                binding.btnSecondary.visibility = View.GONE
            }

            PurchaseStatus.SUCCESS -> {
                binding.tvTitle.text = getString(R.string.purchase_success_title)
                binding.tvDesc.text = getString(R.string.purchase_success_desc)

                binding.btnMain.text = getString(R.string.ok)
                binding.btnMain.setOnClickListener(DispatchingClickListener(this, 1))

                // The button is made visible here because it is shown in this branch only.
                binding.btnSecondary.visibility = View.VISIBLE
                binding.btnSecondary.text = getString(R.string.purchase_withdraw_problem)
                // The secondary button uses ActionClickListener, a different listener from the
                // main button's, with the same two arguments.
                binding.btnSecondary.setOnClickListener(ActionClickListener(this, 1))
            }

            PurchaseStatus.ERROR -> {
                binding.tvTitle.text = getString(R.string.purchase_error_title)
                binding.tvDesc.text = getString(R.string.purchase_error_desc)

                binding.btnMain.text = getString(R.string.purchase_error_button_title)
                binding.btnMain.setOnClickListener(DispatchingClickListener(this, 1))

                // Hiding it with GONE also frees its space in the layout, leaving only the main
                // button.
                binding.btnSecondary.visibility = View.GONE
            }
        }
    }
}
