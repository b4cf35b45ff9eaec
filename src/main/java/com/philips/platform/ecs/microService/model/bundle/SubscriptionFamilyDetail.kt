/*
 * Holds one subscription family's settings as nullable strings and moves them through an Android
 * Parcel. writeToParcel writes all thirteen fields in constructor order. CREATOR.createFromParcel
 * rebuilds the object by reading the same thirteen strings back by position. Nothing labels the
 * fields in the parcel, so the write order and the read order must stay identical.
 */
package com.philips.platform.ecs.microService.model.bundle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills changeProductPriceBundleRuleDescription from the JSON key "description"; every other
 * field takes its JSON key from its own name.
 */
data class SubscriptionFamilyDetail(
    val allowReplenishmentCancellation: String? = null,
    val allowReplenishmentPostpone: String? = null,
    val changeFrequency: String? = null,
    val changeQuantity: String? = null,
    val daysToHidePurchase: String? = null,
    @SerializedName("description")
    val changeProductPriceBundleRuleDescription: String? = null,
    val effectiveEndDate: String? = null,
    val effectiveStartDate: String? = null,
    val id: String? = null,
    val lob: String? = null,
    val maxAllowed: String? = null,
    val name: String? = null,
    val sku: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(allowReplenishmentCancellation)
            writeString(allowReplenishmentPostpone)
            writeString(changeFrequency)
            writeString(changeQuantity)
            writeString(daysToHidePurchase)
            // The parcel carries this value by position only, so the JSON key rename has no effect
            // here.
            writeString(changeProductPriceBundleRuleDescription)
            writeString(effectiveEndDate)
            writeString(effectiveStartDate)
            writeString(id)
            writeString(lob)
            writeString(maxAllowed)
            writeString(name)
            writeString(sku)
        }
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionFamilyDetail> {
        override fun createFromParcel(parcel: Parcel): SubscriptionFamilyDetail {
            // Every argument is a String?, so reordering constructor parameters or writes would
            // still compile but silently swap values between fields.
            return SubscriptionFamilyDetail(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        /**
         * Gives the framework a null-filled array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<SubscriptionFamilyDetail?> {
            return arrayOfNulls(size)
        }
    }
}
