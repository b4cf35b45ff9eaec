/*
 * Holds one product inside a bundle: its availability, its regular and discount prices, and the id
 * that Gson maps from the JSON key id to ctn. writeToParcel and createFromParcel follow the same
 * sequence. Each nullable object is preceded by a 0 or 1 flag, while ctn is written as a plain
 * string between the two prices.
 */
package com.philips.platform.ecs.microService.model.bundle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.philips.platform.ecs.microService.model.common.Availability
import com.philips.platform.ecs.microService.model.common.Price

data class BundleProduct(
    val availability: Availability? = null,
    val discountPrice: Price? = null,
    @SerializedName("id")
    val ctn: String? = null,
    val price: Price? = null

) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order here is availability, discount price, ctn, then price, and any change must be
     * repeated in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (availability == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            availability.writeToParcel(out, flags)
        }
        if (discountPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            discountPrice.writeToParcel(out, flags)
        }
        out.writeString(ctn)
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BundleProduct> = object : Parcelable.Creator<BundleProduct> {
            // For a product with only a price set, the parcel holds 0, 0, the null ctn string, 1,
            // then the price record, and it reads back with the first three fields null.
            override fun createFromParcel(parcel: Parcel): BundleProduct {
                val availabilityExists = parcel.readInt()
                var availability: Availability? = null
                if (availabilityExists != 0) {
                    availability = Availability.CREATOR.createFromParcel(parcel)
                }
                val discountPriceExists = parcel.readInt()
                var discountPrice: Price? = null
                if (discountPriceExists != 0) {
                    discountPrice = Price.CREATOR.createFromParcel(parcel)
                }
                val ctn = parcel.readString()
                val priceExists = parcel.readInt()
                var price: Price? = null
                if (priceExists != 0) {
                    price = Price.CREATOR.createFromParcel(parcel)
                }
                return BundleProduct(availability, discountPrice, ctn, price)
            }

            override fun newArray(size: Int): Array<BundleProduct?> = arrayOfNulls(size)
        }
    }
}
