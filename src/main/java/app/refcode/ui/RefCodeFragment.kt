/*
 * Shows the user's referral code with a copy button, plus the friend count and earned coins once
 * referral stats arrive. View-model state is passed to render through observeState and also
 * through a collection that runs only while the view is STARTED. The toolbar back arrow dismisses
 * the screen.
 */
package app.refcode.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.cache.NetworkCache
import extensions.observe as observeState
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorvotia.R
import com.dorvotia.databinding.FragmentRefCodeBinding
import com.dorvotia.features.AnalyticsTracker
import com.dorvotia.features.ref_code.presentation.RefCodeViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RefCodeFragment : BaseFragment(R.layout.fragment_ref_code) {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    private val viewModel by viewModels<RefCodeViewModel>()

    private val binding by viewBinding(FragmentRefCodeBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen dialog theme before any view is built.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setOnBackArrowClickListener { dismiss() }

            // Copies whatever the text view currently shows (ViewClickListener case 0).
            btnCopy.setOnClickListener(ViewClickListener(this@RefCodeFragment, this, 0))

            observeState(viewModel, ::render)
        }

        lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarts when it starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { render(it) }
            }
        }
    }

    fun render(state: RefCodeViewModel.ViewState) {
        with(binding) {
            tvRefCode.text = state.refCode
            // With no stats, the friend and coin views keep whatever text they showed before.
            state.referralStats?.let {
                with(tvFriendsCnt) {
                    text = "${it.referralsCount}"
                }
                // Coins are shown through NetworkCache's one-decimal formatter.
                tvCoinsEarnedCnt.text = NetworkCache.formatOneDecimal(it.earnedCoins)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; everything on screen comes from the view model.
         */
        fun create() = RefCodeFragment()
    }

}
