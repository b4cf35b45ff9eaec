/*
 * Wraps SubscriptionDetailsAttributes and adds nothing of its own to the Parcel. writeToParcel and
 * the private constructor both pass the same Parcel to the attributes' methods, so reading and
 * writing stay aligned without any type header.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionDetailsData(val attributes: SubscriptionDetailsAttributes) : Parcelable {
    private constructor(parcel: Parcel) : this(
        SubscriptionDetailsAttributes.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        attributes.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionDetailsData> {
        override fun createFromParcel(parcel: Parcel): SubscriptionDetailsData {
            return SubscriptionDetailsData(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionDetailsData?> {
            return arrayOfNulls(size)
        }
    }
}
