/*
 * Shows a purchase dialog for a product that arrives as a fragment argument: its image is loaded
 * with Glide, and its name and formatted price are filled in. The buy button's clicks go to an
 * ActionClickListener. BuyProductViewModel state is then rendered onto the views. A successful
 * purchase dismisses the dialog, and every dismissal posts the view model's current purchase as a
 * fragment result under REQUEST_BUY_PRODUCT.
 */
package app.buyproduct

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import uiutils.ViewUtils
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.dorvotia.R
import com.dorvotia.databinding.DialogBuyProductBinding
import com.dorvotia.domain.products.data.Product
import com.dorvotia.features.products.BuyProductViewModel
import extensions.observe
import fragment.arguments.argument
import textutils.toPriceText

class BuyProductDialog: DialogFragmentBase(R.layout.dialog_buy_product) {

    val viewModel: BuyProductViewModel by viewModels()
    private val binding by viewBinding(DialogBuyProductBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            btnBuy.setOnClickListener(ActionClickListener(this@BuyProductDialog, 0))
            Glide.with(requireContext()).load(product.imageUrl).into(ivProductImg)
            tvProductName.text = product.name
            tvProductPrice.text = product.price.toString().toPriceText(tvProductPrice)
        }
        // Hands render to the observe extension so that changes in viewModel's state redraw the
        // dialog.
        observe(viewModel, ::render)
    }

    private fun render(state: BuyProductViewModel.ViewState) {
        with(binding) {
            // isInvisible keeps the view's layout space, so progress and btnBuy swap places
            // without resizing the dialog, with exactly one of them showing.
            progress.isInvisible = state.productBuyInProgress.not()
            btnBuy.isInvisible = state.productBuyInProgress
            if (state.error) {
                ViewUtils.showSnackbar(root, getString(R.string.error))
            }
            if (state.buySuccess) {
                // Dismissing runs onDismiss, which publishes the purchase result.
                dismiss()
            }
        }
    }

    // Hands the purchase result back to the caller once the dialog closes
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, not only after buySuccess, so the caller receives whatever
        // purchase the state holds at that moment.
        val purchase = viewModel.state.value.purchase
        setFragmentResult(REQUEST_BUY_PRODUCT, bundleOf(PURCHASE to purchase))
    }

    val product: Product by argument()

    companion object {
        const val REQUEST_BUY_PRODUCT = "buyProduct"
        const val PRODUCT = "product"
        const val PURCHASE = "purchase"
    }
}
