/*
 * Lists products in a RecyclerView and turns view-model events into dialogs. State updates replace
 * the adapter's items, and events open either a purchase dialog or a withdraw form for the chosen
 * product, while row callbacks report refreshes and clicks back to the view model.
 */
package payouts.products.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.buyproduct.BuyProductDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorvotia.R
import com.dorvotia.databinding.FragmentProductsBinding
import app.di.PayoutIntent as ProductsEvent
import com.dorvotia.features.payouts.presentation.ProductsViewModel
import delegates.ProductAdapterDelegate
import extensions.observe
import listeners.BuyProductResultListener
import recycler.CompositeAdapter
import adapter.DividerSpace
import extensions.showDialog
import extensions.withArgs
import app.withdraw.container.WithdrawFormContainerFragment

class ProductsFragment : BaseFragment(R.layout.fragment_products) {
    private val viewModel by viewModels<ProductsViewModel>()

    private val binding by viewBinding(FragmentProductsBinding::bind)

    /**
     * Created on first use without locking, which suits access from the main thread only; row
     * refresh and click callbacks go straight to the view model.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        CompositeAdapter(ProductAdapterDelegate(viewModel::refresh, viewModel::onItemClicked))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate with this fragment as lifecycle owner, so purchase results set on
        // the child fragment manager under this key reach the listener.
        childFragmentManager.setFragmentResultListener(REQUEST_KEY_BUY_PRODUCT, this, BuyProductResultListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.products.let {
            it.adapter = adapter
            it.addItemDecoration(DividerSpace(8))
        }

        // Needed so that links in the instruction text respond to taps.
        binding.instructionLink.movementMethod = LinkMovementMethod.getInstance()

        observe(viewModel, ::render, ::handleEvent)
    }

    private fun render(uiState: ProductsUiState) {
        adapter.setItems(uiState.items)
    }

    private fun handleEvent(event: ProductsEvent) {
        when (event) {
            is ProductsEvent.BuyProductIntent -> {
                BuyProductDialog().apply {
                    withArgs(this::product to event.product)
                }.also { showDialog(it) }
            }
            is ProductsEvent.SelectProductIntent -> {
                WithdrawFormContainerFragment()
                    .apply {
                        // The receiving fragment must read the product under this same key.
                        arguments = bundleOf("PRODUCT_KEY" to event.product)
                    }.also { showDialog(it) }
            }
        }
    }

    companion object {
        private const val REQUEST_KEY_BUY_PRODUCT = "buyProduct"
    }
}
