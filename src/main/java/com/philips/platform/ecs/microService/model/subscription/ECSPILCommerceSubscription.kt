/*
 * Holds a subscription's optional id, type and nested attributes and moves them through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order, or later fields are read from the wrong place.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class ECSPILCommerceSubscription(
    var id: String? = null,
    var type: String? = null,
    var attributes: ECSPILCommerceSubscriptionAttributes? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        // A 0 or 1 marker precedes the attributes so that a null value survives the round trip;
        // reading checks the marker before it delegates to the nested CREATOR.
        if (attributes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            attributes!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ECSPILCommerceSubscription> {
            override fun createFromParcel(parcel: Parcel): ECSPILCommerceSubscription {
                return ECSPILCommerceSubscription(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ECSPILCommerceSubscriptionAttributes.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<ECSPILCommerceSubscription?> {
                return arrayOfNulls(size)
            }
        }
    }
}
