/*
 * Earn tab screen that lists offer walls and the video reward in a RecyclerView and reacts to
 * taps. The adapter's delegate maps each row layout to a holder: shimmer, error with a retry that
 * calls refresh, empty, or a clickable info row. Each state from the view model replaces the
 * adapter's list, and one-shot events toggle the progress bar or show a snackbar. Taps are routed
 * by item type to the view model's suspend handlers, which run in the view model's scope.
 */
package app.calrovik.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.DividerSpace
import adapter.OffersAdapter
import app.offerwall.OfferWallEntry
import app.shimmer.CommonInfoViewHolder
import app.shimmer.EmptyViewHolder
import app.shimmer.ShimmerViewHolder
import app.shimmer.TransactionViewHolder
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import calrovik.CalroVikEvent
import calrovik.onOfferWallClicked
import calrovik.onVideoRewardClick
import com.dorvotia.R
import com.dorvotia.databinding.FragmentCalroVikBinding
import com.dorvotia.domain.app_config.data.VideoReward
import com.dorvotia.features.offer_walls.presentation.CalroVikViewModel
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import extensions.observe
import kotlinx.coroutines.launch
import offerlist.OfferWallItemsState

/** The Earn tab: the backend's offer walls and the video reward; a tap opens the wall or shows the video. */
@AndroidEntryPoint
class CalroVikFragment : BaseFragment(R.layout.fragment_calro_vik) {
    private val viewModel: CalroVikViewModel by viewModels()
    private val binding by viewBinding(FragmentCalroVikBinding::bind)
    /**
     * Built on first use in onViewCreated. The delegate reads viewModel only when a holder is
     * created.
     */
    private val adapter by lazy {
        // Any layout not listed below falls through to CommonInfoViewHolder, so every content row
        // is clickable and reports to onItemClicked.
        OffersAdapter { view, layoutRes ->
            when (layoutRes) {
                R.layout.default_shimmer_item -> ShimmerViewHolder(view)
                // The error row's retry calls refresh on the view model directly.
                R.layout.default_error_item -> TransactionViewHolder(view, viewModel::refresh)
                R.layout.default_empty_item -> EmptyViewHolder(view)
                else -> CommonInfoViewHolder(view, ::onItemClicked)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.offerWalls.layoutManager = LinearLayoutManager(requireContext())
        binding.offerWalls.adapter = adapter
        // This is added on each view creation, but each time to a new RecyclerView, so decorations
        // do not pile up across returns to the tab.
        binding.offerWalls.addItemDecoration(DividerSpace())
        // render receives each state and handleEvent each one-shot event.
        observe(viewModel, ::render, ::handleEvent)
    }

    private fun render(state: OfferWallItemsState) {
        // Assigning the property triggers a full redraw through the adapter's setter, even when
        // the list has not changed.
        adapter.items = state.items
    }

    /**
     * Items of other types are ignored. The launch uses the view model's scope, so a handler keeps
     * running if the fragment's view is destroyed mid-call.
     */
    private fun onItemClicked(item: Any?) {
        viewModel.viewModelScope.launch {
            when (item) {
                is OfferWallEntry -> viewModel.onOfferWallClicked(item)
                is VideoReward -> viewModel.onVideoRewardClick()
            }
        }
    }

    // Succeeded comes from the opener's VPN branch: the wall is not opened while a VPN is on
    private fun handleEvent(event: CalroVikEvent) {
        when (event) {
            // Started and Finished bracket the work, showing and then hiding the progress bar.
            CalroVikEvent.Started -> binding.progress.isVisible = true
            CalroVikEvent.Finished -> binding.progress.isVisible = false
            // A failure shows a generic error text with no detail.
            CalroVikEvent.Failed -> Snackbar.make(binding.root, R.string.error, Snackbar.LENGTH_SHORT).show()
            CalroVikEvent.Succeeded -> Snackbar.make(binding.root, R.string.vpn_detected, Snackbar.LENGTH_SHORT).show()
        }
    }
}
