/*
 * Describes a commerce bundle's attributes, filled from JSON by Gson and flattened into an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel walk the fields in one fixed order, so the
 * two sides must always change together. Each nullable nested object or list is preceded by an int
 * presence flag, while strings go straight through writeString, which carries null itself. Nested
 * prices, bundle products and rate plans are written through their own writeToParcel and read back
 * through their own CREATOR.
 */
package com.philips.platform.ecs.microService.model.bundle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.philips.platform.ecs.microService.model.common.Price

/**
 * The JSON key description fills bundleDescription, and the other properties take their JSON keys
 * from their own names.
 */
data class Attributes(
    @SerializedName("description")
    val bundleDescription: String? = null,
    val discountPrice: Price? = null,
    val name: String? = null,
    val price: Price? = null,
    val products: List<BundleProduct>? = null,
    val ratePlan: List<RatePlan>? = null,
    val stock: String? = null,
    val subscriptionBundleType: String? = null

) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bundleDescription)
        // Flag 0 marks a missing discount price; flag 1 is followed directly by the price's own
        // fields, which the reader expects right after it.
        if (discountPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            discountPrice.writeToParcel(out, flags)
        }
        out.writeString(name)
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }
        if (products == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size follows the flag so the reader knows how many records to pull; for example,
            // two products write 1, 2, then two product records, while a null list writes a single
            // 0.
            out.writeInt(products.size)
            products.forEach { i ->
                i.writeToParcel(out, flags)
            }
        }
        if (ratePlan == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ratePlan.size)
            ratePlan.forEach { i ->
                i.writeToParcel(out, flags)
            }
        }
        out.writeString(stock)
        out.writeString(subscriptionBundleType)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attributes> = object : Parcelable.Creator<Attributes> {
            override fun createFromParcel(parcel: Parcel): Attributes {
                val bundleDescription = parcel.readString()
                val discountPriceExists = parcel.readInt()
                var discountPrice: Price? = null
                // Any nonzero flag counts as present, which matches the 1 written above.
                if (discountPriceExists != 0) {
                    discountPrice = Price.CREATOR.createFromParcel(parcel)
                }
                val name = parcel.readString()
                val priceExists = parcel.readInt()
                var price: Price? = null
                if (priceExists != 0) {
                    price = Price.CREATOR.createFromParcel(parcel)
                }
                val productsExist = parcel.readInt()
                var entries: MutableList<BundleProduct>? = null
                if (productsExist != 0) {
                    val size = parcel.readInt()
                    entries = mutableListOf()
                    // An empty list, written as 1 then 0, comes back as an empty list rather than
                    // null.
                    for (i in 0 until size) {
                        entries.add(i, BundleProduct.CREATOR.createFromParcel(parcel))
                    }

                }
                val ratePlanExist = parcel.readInt()
                var ratePlan: MutableList<RatePlan>? = null
                if (ratePlanExist != 0) {
                    val size = parcel.readInt()
                    ratePlan = mutableListOf()
                    for (i in 0 until size) {
                        ratePlan.add(i, RatePlan.CREATOR.createFromParcel(parcel))
                    }

                }
                val stock = parcel.readString()
                val subscriptionBundleType = parcel.readString()

                // Arguments go in constructor order, with entries standing for products.
                return Attributes(
                    bundleDescription,
                    discountPrice,
                    name,
                    price,
                    entries,
                    ratePlan,
                    stock,
                    subscriptionBundleType
                )
            }

            override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
        }
    }

}
