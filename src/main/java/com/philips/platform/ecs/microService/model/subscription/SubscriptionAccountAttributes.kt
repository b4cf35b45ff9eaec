/*
 * Carries a nullable email value across Android component boundaries by writing it as one string
 * into a Parcel and reading it back through the CREATOR companion.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionAccountAttributes(val emailId: String?) : Parcelable {
    /**
     * Reads exactly one string, so a null written by writeToParcel comes back as null.
     */
    private constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emailId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionAccountAttributes> {
        override fun createFromParcel(parcel: Parcel): SubscriptionAccountAttributes {
            return SubscriptionAccountAttributes(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionAccountAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
