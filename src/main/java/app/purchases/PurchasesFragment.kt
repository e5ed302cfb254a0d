/*
 * Shows the user's purchases in a full-screen dialog whose contents follow the view model's state
 * flow. onViewCreated binds the layout, attaches a list adapter whose item clicks open a gift-code
 * dialog or a status dialog by product type, and wires the retry, pull-to-refresh and back
 * controls. It then collects state while the view is at least STARTED and toggles the spinner,
 * progress, retry button, list and empty text from it. The binding exists only between
 * onViewCreated and onDestroyView.
 */
package app.purchases

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.hilt.OnClickDispatcher
import com.dorvotia.R
import com.dorvotia.databinding.FragmentPurchasesBinding
import com.dorvotia.domain.products.data.Product.ProductType
import com.dorvotia.features.purchases.PurchasesViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

@AndroidEntryPoint
class PurchasesFragment :
    BaseDialogFragment(R.layout.fragment_purchases) {

    private val viewModel by viewModels<PurchasesViewModel>()

    /**
     * Cleared in onDestroyView so the fragment keeps no views after its view is gone; the state
     * collector reads it with checkNotNull and depends on collection stopping before that point.
     */
    private var binding: FragmentPurchasesBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is built, so it has to run in onCreate
        // rather than later.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewBinding = FragmentPurchasesBinding.bind(view).also { binding = it }

        val purchaseListAdapter = PurchaseListAdapter(
            dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()),
            onClick = { purchase ->
                when (purchase.product.productType) {
                    ProductType.ROBUX_GIFT_CODE -> {
                        val dialog = GiftCodeDialogFragment.newInstance(purchase)
                        dialog.show(parentFragmentManager, null)
                    }
                    ProductType.ROBUX_MANUAL -> {
                        val dialog = PurchaseStatusDialogFragment.newInstance(purchase)
                        dialog.show(parentFragmentManager, null)
                    }
                }
            }
        )

        // The collector below casts this adapter back to PurchaseListAdapter, so it must stay the
        // adapter set on rvPurchases.
        viewBinding.rvPurchases.adapter = purchaseListAdapter

        viewBinding.btnErrorRefresh.setOnClickListener {
            viewModel.refresh(false)
        }
        viewBinding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh(true)
        }
        viewBinding.btnBack.setOnClickListener(OnClickDispatcher(this, 1))

        lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted when it
            // returns, so state is applied only to a visible view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.readOnlyState.collect { state ->
                    val currentBinding = checkNotNull(binding)
                    currentBinding.swipeRefresh.isRefreshing = state.swipeRefreshShowing
                    currentBinding.progress.isVisible = state.progress
                    // The retry button is only offered when nothing could be loaded at all
                    currentBinding.btnErrorRefresh.isVisible = state.error && state.purchases == null
                    val purchases = state.purchases
                    // A null list means nothing has loaded: both list and empty text stay hidden,
                    // and retry shows only if error is set. An empty list shows only the empty
                    // text.
                    when {
                        purchases == null -> {
                            currentBinding.rvPurchases.isVisible = false
                            currentBinding.tvNoPurchases.isVisible = false
                        }
                        purchases.isEmpty() -> {
                            currentBinding.rvPurchases.isVisible = false
                            currentBinding.tvNoPurchases.isVisible = true
                        }
                        else -> {
                            currentBinding.rvPurchases.isVisible = true
                            currentBinding.tvNoPurchases.isVisible = false
                            (currentBinding.rvPurchases.adapter as PurchaseListAdapter).submitList(purchases)
                        }
                    }
                }
            }
        }
    }

}
