/*
 * Shows the gift code of one purchase in a dialog, with the product name as the title, an OK
 * button that dismisses it and a copy button that puts the code on the clipboard. Create it
 * through newInstance, which puts the purchase in the arguments bundle; the purchase is read back
 * lazily when onViewCreated first touches it. onCreateView keeps the binding in a field and
 * onViewCreated takes it from there, so the view must be created before setup runs.
 */
package app.purchases

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.dorvotia.features.AnalyticsTracker
import com.dorvotia.features.purchases.RobuxPurchase
import com.dorvotia.databinding.DialogGiftCodeBinding

class GiftCodeDialogFragment : BaseDialogFragment() {

    companion object {
        private const val PURCHASE_KEY = "purchase"
        private const val DEFAULT_INT = 0

        /**
         * The purchase goes into the arguments bundle rather than a constructor, so the framework
         * can restore it when it recreates the fragment.
         */
        fun newInstance(purchase: RobuxPurchase): GiftCodeDialogFragment {
            return GiftCodeDialogFragment()
                .apply {
                    arguments = bundleOf(PURCHASE_KEY to purchase)
                }
        }
    }

    /**
     * The purchase is read once, on first access, and cached. A missing key or a fragment built
     * without newInstance makes error() throw IllegalStateException.
     */
    private val purchase: RobuxPurchase by lazy {
        requireArguments().getParcelable(PURCHASE_KEY) ?: error("Required value was null.")
    }

    /**
     * This is null until onCreateView runs, and onViewCreated reads it back from here.
     */
    private var binding: DialogGiftCodeBinding? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsTracker: AnalyticsTracker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent view
        val binding = DialogGiftCodeBinding
            .inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This throws IllegalStateException if onCreateView did not store a binding.
        val binding = checkNotNull(this.binding)

        // LinkMovementMethod makes any links in this TextView respond to taps.
        binding.tvGiftCode.movementMethod = LinkMovementMethod.getInstance()

        binding.title.text = purchase.product.name
        binding.tvDesc.text = purchase.giftCode
        binding.btnOk.setOnClickListener {
            dismiss()
        }

        binding.btnCopy.setOnClickListener {
            // The safe cast gives null if the service is not a ClipboardManager, and the listener
            // then returns without copying anything.
            val clipboard = requireContext()
                .getSystemService(Context.CLIPBOARD_SERVICE)
                    as? ClipboardManager
                ?: return@setOnClickListener

            val clip = ClipData
                .newPlainText("Copied text", purchase.giftCode)

            clipboard.setPrimaryClip(clip)
        }
    }

}
