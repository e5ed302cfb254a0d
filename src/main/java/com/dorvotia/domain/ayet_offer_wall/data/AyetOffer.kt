package com.dorvotia.domain.ayet_offer_wall.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One offer of the ayetstudios offers API. */
@Serializable
@Parcelize
data class AyetOffer(
    val id: Long,
    val name: String,
    val icon: String? = null,
    @SerialName("conversion_instructions_short")
    val conversionInstructionsShort: String = "",
    @SerialName("conversion_instructions")
    val conversionInstructions: String = "",
    @SerialName("currency_amount")
    val currencyAmount: Double = 0.0,
    @SerialName("tracking_link")
    val trackingLink: String? = null,
) : Parcelable
