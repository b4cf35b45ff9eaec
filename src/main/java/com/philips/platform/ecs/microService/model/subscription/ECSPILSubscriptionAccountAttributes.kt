/*
 * Holds an optional account id and moves it through an Android Parcel as one nullable string, so
 * writeToParcel and the Parcel constructor must read and write the same fields in the same order.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class ECSPILSubscriptionAccountAttributes(
    var accountId: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
    }

    override fun describeContents(): Int {
        // Zero means no file descriptors are flattened into the parcel.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ECSPILSubscriptionAccountAttributes> {
        override fun createFromParcel(parcel: Parcel): ECSPILSubscriptionAccountAttributes {
            return ECSPILSubscriptionAccountAttributes(parcel)
        }

        override fun newArray(size: Int): Array<ECSPILSubscriptionAccountAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
