/*
 * Models a product that Jackson reads from JSON and that can be passed between Android components
 * as a Parcelable. Its id is returned as the data id, and its numeric type resolves to a
 * ProductType. writeToParcel and CREATOR must write and read the same fields in the same order.
 */
package com.dorvotia.domain.products.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import diff.DataIdProvider

@JsonIgnoreProperties(ignoreUnknown = true)
data class Product(
    @JsonProperty("productId") val id: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("ourPrice") val price: Int,
    @JsonProperty("imageUrl") val imageUrl: String,
    @JsonProperty("type") val typeId: Int,
    @JsonProperty(required = false, value = "guideName") val guideName: String?,
    @JsonProperty(required = false, value = "gamePassAmount") val gamePassAmount: Int?
) : DataIdProvider, Parcelable {

    enum class ProductType(val typeId: Int) {
        ROBUX_GIFT_CODE(0),
        ROBUX_MANUAL(1)
    }

    override fun getDataId() = id

    /**
     * Finds the one enum entry with this typeId. Because this is a computed getter, a value that
     * matches no entry (for example 2) throws IllegalStateException on every access.
     */
    val productType get() = ProductType.values().singleOrNull { it.typeId == typeId } ?: error("Unknown product id $typeId")

    /**
     * Yields an empty string when the amount is null, otherwise its digits, such as "500".
     */
    val gamePassAmountString get() = gamePassAmount?.toString() ?: ""

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(price)
        dest.writeString(imageUrl)
        dest.writeInt(typeId)
        dest.writeString(guideName)
        // A flag int goes before the amount because writeInt cannot carry null: 0 means the amount
        // is absent, and 1 means the next int is the amount.
        if (gamePassAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gamePassAmount)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Product> {
            override fun createFromParcel(source: Parcel) = Product(
                id = source.readString()!!,
                name = source.readString()!!,
                price = source.readInt(),
                imageUrl = source.readString()!!,
                typeId = source.readInt(),
                guideName = source.readString(),
                gamePassAmount = if (source.readInt() == 0) null else source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<Product>(size)
        }
    }
}
