/*
 * Outermost dashboard wrapper that holds optional data and parcels it as a typed object. The
 * nesting runs details, data, attributes, then subscription list, and each level adds its own
 * presence marker before its fields.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class ECSPILSubscriptionDashboardDetails(
    var data: ECSPILSubscriptionDashboardDataClass? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readTypedObject(ECSPILSubscriptionDashboardDataClass.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null data writes only a 0 marker and reads back as null.
        parcel.writeTypedObject(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ECSPILSubscriptionDashboardDetails> {
        override fun createFromParcel(parcel: Parcel): ECSPILSubscriptionDashboardDetails {
            return ECSPILSubscriptionDashboardDetails(parcel)
        }

        override fun newArray(size: Int): Array<ECSPILSubscriptionDashboardDetails?> {
            return arrayOfNulls(size)
        }
    }
}
