/*
 * Shows the first withdraw step for a product read from the parent fragment, which must be a
 * WithdrawFormContainer or the cast throws. It fills in the product image, name and price,
 * forwards the start button to the container's proceed, and lets the user play a rewarded video.
 */
package app.withdraw.step1

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ads.ironsource.ShowRewardedVideoCoroutine
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.dorvotia.R
import com.dorvotia.databinding.WithdrawStep1FragmentBinding
import com.dorvotia.domain.products.data.Product
import com.dorvotia.features.purchases.withdraw.WithdrawFormContainer
import kotlinx.coroutines.launch
import textutils.toPriceText

class WithdrawStep1Fragment : Fragment(R.layout.withdraw_step_1_fragment) {

    private val binding by viewBinding(WithdrawStep1FragmentBinding::bind)
    /**
     * Lazy, so the parent is first read when a click handler or the product lookup runs, after the
     * fragment is attached.
     */
    private val parentContainer by lazy { parentFragment as WithdrawFormContainer }
    val product: Product by lazy { parentContainer.product }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            startWithdraw.setOnClickListener { parentContainer.proceed() }
            Glide.with(productIcon).load(product.imageUrl).into(productIcon)
            productName.text = product.name
            productPrice.text = "${product.price}".toPriceText(productPrice)
            watchVideo.setOnClickListener { 
                // runCatching swallows any failure from showing the video, and the coroutine is
                // tied to the fragment's lifecycle scope.
                lifecycleScope.launch { runCatching { ShowRewardedVideoCoroutine()() } }
            }
            // Without this movement method, links in the tip text would not respond to taps.
            tip.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
