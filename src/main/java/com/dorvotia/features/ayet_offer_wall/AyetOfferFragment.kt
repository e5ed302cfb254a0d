/*
 * Reads the offer from its arguments and fills the view. Glide loads the icon only when one is
 * present, and the start button is disabled without a link.
 */
package com.dorvotia.features.ayet_offer_wall

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.cache.NetworkCache
import app.util.openUrl
import com.bumptech.glide.Glide
import com.dorvotia.R
import com.dorvotia.databinding.AyetOfferFragmentBinding
import com.dorvotia.domain.ayet_offer_wall.data.AyetOffer

/** One ayet offer (argument AYET_OFFER_KEY): name, reward, instructions; the button opens its tracking link. */
class AyetOfferFragment : Fragment(R.layout.ayet_offer_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when the arguments or the offer are missing, since requireArguments or the !!
        // fails.
        val offer = requireArguments().getParcelable<AyetOffer>("AYET_OFFER_KEY")!!
        with(AyetOfferFragmentBinding.bind(view)) {
            offer.icon?.let { Glide.with(offerIcon).load(it).into(offerIcon) }
            offerName.text = offer.name
            offerReward.text = getString(R.string.ayet_offer_reward, NetworkCache.formatOneDecimal(offer.currencyAmount))
            // Falls back to the short instructions when the full text is empty.
            offerInstructions.text = offer.conversionInstructions.ifEmpty { offer.conversionInstructionsShort }
            offerStart.isEnabled = offer.trackingLink != null
            // The button is disabled when trackingLink is null, so this !! runs only when a link
            // exists.
            offerStart.setOnClickListener { openUrl(offer.trackingLink!!) }
        }
    }
}
