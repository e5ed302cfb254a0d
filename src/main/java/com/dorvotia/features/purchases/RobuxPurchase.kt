/*
 * A purchase record read from JSON and passed as a Parcelable, with unknown JSON fields ignored.
 * Its numeric status becomes an enum on each read, and its timestamp serves as its list identity.
 */
package com.dorvotia.features.purchases

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dorvotia.domain.products.data.Product
import diff.DataIdProvider
import kotlinx.parcelize.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class RobuxPurchase(
    @param:JsonProperty("product") val product: Product,
    @param:JsonProperty("giftCode") val giftCode: String?,
    @param:JsonProperty("status") val statusId: Int,
    @param:JsonProperty("timestamp") val timestampMillis: Long
) : DataIdProvider, Parcelable {
    enum class PurchaseStatus(val code: Int) {
        PENDING(1),
        SUCCESS(2),
        ERROR(3)
    }

    /**
     * Two purchases with the same timestampMillis get the same data id.
     */
    override fun getDataId(): String = timestampMillis.toString()

    /**
     * A statusId other than 1, 2 or 3 throws IllegalStateException instead of returning null. For
     * example, status 4 fails on access.
     */
    val purchaseStatus: PurchaseStatus
        get() = PurchaseStatus.values().singleOrNull { it.code == statusId }
            ?: error("Unknown product id $statusId")
}
