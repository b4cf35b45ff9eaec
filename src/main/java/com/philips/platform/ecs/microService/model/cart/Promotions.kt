/*
 * Parcels the applied promotions as a count and then, for each one, its code and its discount;
 * reading rebuilds the list from that count.
 */
package com.philips.platform.ecs.microService.model.cart

import android.os.Parcel
import android.os.Parcelable
import com.philips.platform.ecs.microService.model.common.Price

/**
 * Promotions the shop applied on its own, each with its code and the amount it takes off.
 */
data class Promotions(var appliedPromotions: List<AppliedPromotion>? = null) : Parcelable {

    data class AppliedPromotion(var code: String? = null, var promotionDiscount: Price? = null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val promotions = appliedPromotions
        /**
         * -1 marks a null list, so null and empty stay apart: an empty list writes 0 and reads
         * back as an empty list.
         */
        parcel.writeInt(promotions?.size ?: -1)
        promotions?.forEach {
            parcel.writeString(it.code)
            parcel.writeValue(it.promotionDiscount)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Promotions> {
        override fun createFromParcel(parcel: Parcel): Promotions {
            val count = parcel.readInt()
            // A negative count gives null; a count of 2 reads two code and discount pairs, in the
            // order written.
            val promotions = if (count < 0) null else List(count) {
                AppliedPromotion(parcel.readString(), parcel.readValue(Price::class.java.classLoader) as Price?)
            }
            return Promotions(promotions)
        }

        override fun newArray(size: Int): Array<Promotions?> = arrayOfNulls(size)
    }
}
