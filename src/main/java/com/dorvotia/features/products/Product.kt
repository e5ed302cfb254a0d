/*
 * Models a product parsed from JSON by Jackson and passed between Android components as a
 * Parcelable, using its id as the identity for list diffing. Unknown JSON fields are ignored, and
 * the numeric type field is resolved into an enum only when read. Parcel writing and the CREATOR
 * must stay in the same field order, with the optional game pass amount sent after a presence
 * flag.
 */
package com.dorvotia.features.products

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import diff.DataIdProvider

@JsonIgnoreProperties(ignoreUnknown = true)
data class Product(
    @JsonProperty("productId")
    val id: String,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("ourPrice")
    val price: Int,
    @JsonProperty("imageUrl")
    val imageUrl: String,
    @JsonProperty("type")
    val typeId: Int,
    @JsonProperty(value = "guideName", required = false)
    val guideName: String?,
    @JsonProperty(value = "gamePassAmount", required = false)
    val gamePassAmount: Int?
) : DataIdProvider, Parcelable {

    override fun getDataId(): String = id

    /**
     * Gives an empty string when the amount is absent, so 500 becomes "500" and null becomes "".
     */
    val gamePassAmountString: String
        get() = if (gamePassAmount != null) {
            gamePassAmount.toString()
        } else {
            ""
        }

    /**
     * Each id is compared against typeId, so typeId 1 resolves to ROBUX_MANUAL and typeId 2 makes
     * productType throw.
     */
    enum class ProductType(val id: Int) {
        ROBUX_GIFT_CODE(0),
        ROBUX_MANUAL(1)
    }

    // Exactly one type must match; none or several matches are treated as unknown.
    val productType: ProductType
        get() = ProductType.values().singleOrNull { it.id == typeId } ?: throw IllegalStateException("Unknown product id $typeId")

    override fun describeContents() = 0
    /**
     * The fields are written in the exact order that createFromParcel reads them, and changing one
     * side alone corrupts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeInt(price)
        out.writeString(imageUrl)
        out.writeInt(typeId)
        out.writeString(guideName)
        // Writing the flag 0 or 1 before the value keeps a missing amount separate from a real
        // amount of 0.
        if (gamePassAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(gamePassAmount)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Product> {
            // The non-null assertions throw if the parcel holds null for a required string.
            override fun createFromParcel(parcel: Parcel) = Product(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                price = parcel.readInt(),
                imageUrl = parcel.readString()!!,
                typeId = parcel.readInt(),
                guideName = parcel.readString(),
                gamePassAmount = if (parcel.readInt() == 0) null else parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<Product>(size)
        }
    }
}
