/*
 * Parcels a delivery mode by hand: three strings in field order, then the cost and the
 * collection-point flag through writeValue, which keeps a missing value apart from a present one.
 */
package com.philips.platform.ecs.microService.model.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.philips.platform.ecs.microService.model.common.Price

/**
 * A way of delivering the order, with its cost.
 */
data class DeliveryMode(
    var id: String? = null,
    @SerializedName("label") var name: String? = null,
    var description: String? = null,
    @SerializedName("price") var deliveryCost: Price? = null,
    var isCollectionPoint: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeValue(deliveryCost)
        // Being Boolean?, a flag the service left out reads back as null, not false.
        parcel.writeValue(isCollectionPoint)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeliveryMode> {
        /**
         * Reads in the order writeToParcel writes; moving one field in either method shifts every
         * later read.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryMode = DeliveryMode(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readValue(Price::class.java.classLoader) as Price?, parcel.readValue(null) as Boolean?
        )

        override fun newArray(size: Int): Array<DeliveryMode?> = arrayOfNulls(size)
    }
}
