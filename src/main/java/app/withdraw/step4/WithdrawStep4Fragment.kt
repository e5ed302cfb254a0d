/*
 * Shows the product's game pass amount in a formatted string and hands the button click to
 * ActionClickListener with the number 4.
 */
package app.withdraw.step4

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.buyproduct.ActionClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorvotia.R
import com.dorvotia.databinding.WithdrawStep4FragmentBinding
import com.dorvotia.features.purchases.withdraw.WithdrawFormContainer

/** Tells the user which price to give the game pass. */
class WithdrawStep4Fragment : Fragment(R.layout.withdraw_step_4_fragment) {

    /**
     * Lazy cast; a parent that isn't a WithdrawFormContainer throws ClassCastException in
     * onViewCreated.
     */
    val formContainer by lazy { parentFragment as WithdrawFormContainer }
    private val binding by viewBinding(WithdrawStep4FragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The amount string fills the resource's placeholder.
        binding.gamePassAmount.text = getString(R.string.withdraw_step_4_amount, formContainer.product.gamePassAmountString)
        binding.actionButton.setOnClickListener(ActionClickListener(this, 4))
    }
}
