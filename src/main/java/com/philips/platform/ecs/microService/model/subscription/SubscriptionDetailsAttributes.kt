/*
 * Parcels a single nullable account id string: writeToParcel writes it with writeString, and
 * CREATOR reads it back through the private constructor.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionDetailsAttributes(val accountId: String?) : Parcelable {
    /**
     * Reads one string and keeps a null as null, since accountId is declared nullable.
     */
    private constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionDetailsAttributes> {
        override fun createFromParcel(parcel: Parcel): SubscriptionDetailsAttributes {
            return SubscriptionDetailsAttributes(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionDetailsAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
