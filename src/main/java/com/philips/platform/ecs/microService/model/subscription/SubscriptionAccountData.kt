/*
 * Wraps account attributes with a type string and writes both into one Parcel with no marker
 * between them. The nested attributes' string comes first, then the type, and the private
 * constructor reads them back in that same order.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionAccountData(
    val attributes: SubscriptionAccountAttributes,
    val type: String
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        SubscriptionAccountAttributes.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        attributes.writeToParcel(parcel, flags)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionAccountData> {
        override fun createFromParcel(parcel: Parcel): SubscriptionAccountData {
            return SubscriptionAccountData(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionAccountData?> {
            return arrayOfNulls(size)
        }
    }
}
