/*
 * Shows a screen with a daily-bonus header, a list of offers and a coins-multiplier footer, all
 * built from view-model state. onViewCreated wires the clicks and the list, then hands render and
 * handleEvents to observe, so that MainFeatureUiState values redraw the screen and
 * MainFeatureEvent values trigger one-off actions. Referral clicks and claimed bonuses go to the
 * parent fragment, which is cast to RefCodeNavigator and DailyBonusNavigator. Offer clicks go to
 * the view model, which answers with events that open surveys, offer screens, dialogs or
 * snackbars.
 */
package hilt.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.DividerSpace
import adapter.OffersAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorvotia.R
import com.google.android.material.snackbar.Snackbar
import com.dorvotia.features.ayet_offer_wall.AyetOfferFragment
import com.dorvotia.features.dailybonus.DailyBonusNavigator
import com.dorvotia.features.main_feature.presentation.MainFeatureViewModel
import com.dorvotia.features.ref_code.RefCodeNavigator
import app.ads.CpxResearchHolder
import app.ui.helpers.addFragment
import app.ui.helpers.setTextOrHide
import app.survey.VpnWarningDialog
import com.dorvotia.databinding.MainFeatureFragmentBinding
import extensions.observe
import dagger.hilt.android.AndroidEntryPoint
import offers.offersDelegate
import promo.MainFeatureUiState
import textutils.toPriceText
import uiutils.ViewUtils
import viewmodel.MainFeatureEvent

@AndroidEntryPoint
class MainFeatureFragment : BaseHiltFragment(R.layout.main_feature_fragment) {
    private val viewModel: MainFeatureViewModel by viewModels()
    private val binding by viewBinding(MainFeatureFragmentBinding::bind)
    /**
     * Lazy, so the adapter is built on first use in onViewCreated. The click lambda calls
     * requireContext only when an offer is actually clicked, while the fragment is attached.
     */
    private val offersAdapter by lazy {
        OffersAdapter(
            offersDelegate(
                onErrorOfferClicked = viewModel::onErrorOfferClicked,
                onOfferClicked = {
                    viewModel.onOfferClicked(requireContext(), it)
                },
            ),
        )
    }
    /**
     * The cast runs on every read. The bound references in onViewCreated read it there, so a
     * parent that does not implement RefCodeNavigator fails as soon as the view is created.
     */
    private val refCodeNavigator: RefCodeNavigator
        get() = parentFragment as RefCodeNavigator

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ViewUtils.setOnClick(actionButton, refCodeNavigator::openRefCode)
            ViewUtils.setOnClick(refCodeBanner, refCodeNavigator::openRefCode)
            getDailyBonus.setOnClickListener { viewModel.getDailyBonus() }
            ViewUtils.setOnClick(btnReferral, refCodeNavigator::openRefCode)
            offers.layoutManager = LinearLayoutManager(requireContext())
            offers.adapter = offersAdapter
            offers.addItemDecoration(DividerSpace())
            // With no item animator, replacing the items on each render does not play change
            // animations.
            offers.itemAnimator = null
        }
        // Runs after the adapter is attached, so the first state delivered to render finds the
        // list ready.
        observe(viewModel, ::render, ::handleEvents)
    }

    private fun render(state: MainFeatureUiState) {
        val header = state.header
        binding.run {
            // Display Header
            dailyBonusDescription.text = header.description
            remainingTime.setTextOrHide(header.title)
            // A subtitle of 50 becomes "+50", which toPriceText then formats. A null subtitle sets
            // the text to null, and the line below hides the button.
            getDailyBonus.text = header.subtitle?.let { "+$it".toPriceText(this.getDailyBonus) }
            // isInvisible keeps the button's space in the layout. It hides when there is no
            // subtitle, or while processing, where the progress view shows instead.
            getDailyBonus.isInvisible = header.subtitle == null || header.isProcessing
            with(dailyBonusProgress) {
                visibility =
                    if (header.isProcessing) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

            // Display Items
            offersAdapter.items = state.items

            // Display Footer
            val footer = state.footer
            // GONE removes the footer's space entirely, unlike the header button's isInvisible.
            coinsMultiplierContainer.visibility =
                if (footer.enabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            coinsMultiplierDescription.text = footer.description
            coinsMultiplierTitle.text = footer.title
        }
    }

    private fun handleEvents(event: MainFeatureEvent) {
        when (event) {
            // Shows a short, generic error snackbar anchored to the fragment's root view.
            MainFeatureEvent.ShowError -> {
                val root = binding.root
                Snackbar.make(
                    root,
                    root.resources.getText(R.string.error),
                    Snackbar.LENGTH_SHORT,
                ).show()
            }
            is MainFeatureEvent.DailyBonusClaimed -> {
                (parentFragment as DailyBonusNavigator).onDailyBonusClaimed(event.value)
            }
            is MainFeatureEvent.SurveyClicked -> {
                // The !! throws if no instance has been stored in CpxResearchHolder before a
                // survey is clicked.
                CpxResearchHolder.cpxResearch!!.openSurvey(
                    requireActivity(),
                    event.surveyItem.id,
                )
            }
            is MainFeatureEvent.AyetOfferClicked -> {
                val ayetOffer = event.ayetOffer
                addFragment(
                    fragment =
                        AyetOfferFragment().apply {
                            // bundleOf accepts only types a Bundle can hold, so ayetOffer must be
                            // one of them or this throws.
                            arguments =
                                bundleOf(
                                    "AYET_OFFER_KEY" to ayetOffer,
                                )
                        },
                )
            }
            // A VPN warning opens a dialog fragment, while a detected VPN gets only a snackbar.
            MainFeatureEvent.ShowVpnWarning -> addFragment(VpnWarningDialog())
            MainFeatureEvent.ShowVpnDetected ->
                ViewUtils.showSnackbar(
                    binding.root,
                    getString(R.string.vpn_detected),
                )
        }
    }

    companion object
}
