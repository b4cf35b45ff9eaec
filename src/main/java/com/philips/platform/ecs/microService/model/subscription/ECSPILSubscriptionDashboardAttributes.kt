/*
 * Carries an optional list of commerce subscriptions across a Parcel in a hand-written layout: an
 * int presence flag, then the count, then each element's fields back to back. The constructor
 * decodes exactly what writeToParcel encodes, so changing either side alone misaligns every later
 * read.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class ECSPILSubscriptionDashboardAttributes(
    var commerceSubscriptions: List<ECSPILCommerceSubscription>? = null
) : Parcelable {
    // Null marker, then size, then each subscription without its own marker
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // For two subscriptions the parcel holds 1, then 2, then each element's fields, so
            // size here is 2.
            val size = parcel.readInt()
            val list = ArrayList<ECSPILCommerceSubscription>(size)
            var index = 0
            // An empty list was written with size 0, so the loop runs zero times and rebuilds an
            // empty, non-null list.
            while (index != size) {
                list.add(ECSPILCommerceSubscription.CREATOR.createFromParcel(parcel))
                index++
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val subscriptions = commerceSubscriptions
        if (subscriptions == null) {
            // A zero tells the reader to return null without reading a size.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subscriptions.size)
            for (subscription in subscriptions) {
                subscription.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ECSPILSubscriptionDashboardAttributes> {
        override fun createFromParcel(parcel: Parcel): ECSPILSubscriptionDashboardAttributes {
            return ECSPILSubscriptionDashboardAttributes(parcel)
        }

        override fun newArray(size: Int): Array<ECSPILSubscriptionDashboardAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
