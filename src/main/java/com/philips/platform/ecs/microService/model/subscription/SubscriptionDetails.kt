/*
 * Holds one details-data object and parcels it by handing the Parcel straight to that object's
 * writeToParcel and CREATOR. Its Parcel form is therefore identical to SubscriptionDetailsData's,
 * which comes down to the single nullable account string in SubscriptionDetailsAttributes.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionDetails(val data: SubscriptionDetailsData) : Parcelable {
    private constructor(parcel: Parcel) : this(
        SubscriptionDetailsData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionDetails> {
        override fun createFromParcel(parcel: Parcel): SubscriptionDetails {
            return SubscriptionDetails(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionDetails?> {
            return arrayOfNulls(size)
        }
    }
}
