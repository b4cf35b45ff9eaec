/*
 * Wraps optional dashboard attributes for parceling through writeTypedObject and readTypedObject.
 * A leading int marks null or present, and the attributes' own list layout follows only when
 * present.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class ECSPILSubscriptionDashboardDataClass(
    var attributes: ECSPILSubscriptionDashboardAttributes? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readTypedObject(ECSPILSubscriptionDashboardAttributes.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Reading back goes through the attributes' CREATOR, which must consume exactly the data
        // written here.
        parcel.writeTypedObject(attributes, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ECSPILSubscriptionDashboardDataClass> {
        override fun createFromParcel(parcel: Parcel): ECSPILSubscriptionDashboardDataClass {
            return ECSPILSubscriptionDashboardDataClass(parcel)
        }

        override fun newArray(size: Int): Array<ECSPILSubscriptionDashboardDataClass?> {
            return arrayOfNulls(size)
        }
    }
}
