/*
 * Daily bonus result screen. It sets the claimed amount from its arguments once, then keeps a
 * status line in step with the view model's state while the view is started.
 */
package app.dailybonus

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.cache.NetworkCache
import base.BaseFragment
import com.dorvotia.R
import com.dorvotia.databinding.DailyBonusFragmentBinding
import com.dorvotia.features.dailybonus.DailyBonusViewModel
import dagger.hilt.android.AndroidEntryPoint
import fragment.arguments.argument

/** Shown after a claim: the claimed amount ([itemCode]) and how long until the next bonus. */
@AndroidEntryPoint
class DailyBonusFragment : BaseFragment(R.layout.daily_bonus_fragment) {
    val itemCode: Int by argument()
    private val viewModel: DailyBonusViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DailyBonusFragmentBinding.bind(view)
        // The amount is set once from the argument and is not part of the state collected below.
        binding.bonusAmount.text = getString(R.string.daily_bonus_amount, itemCode)
        // Scoped to the view's lifecycle and paused below STARTED, so no text is set on a view
        // that is stopped or destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // If the bonus is not available and no remaining time is known, the text is set to
            // null, which clears it. A remainingMillis of 3600000 shows "01:00:00" in the
            // next-bonus text.
            viewModel.state.collect { state ->
                binding.bonusStatus.text = if (state.isAvailable) getString(R.string.daily_bonus_ready)
                    else state.remainingMillis?.let { getString(R.string.daily_bonus_next_in, NetworkCache.formatDuration(it)) }
            }
        }
    }
}
