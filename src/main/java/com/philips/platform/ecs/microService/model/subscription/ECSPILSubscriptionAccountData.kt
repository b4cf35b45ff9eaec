/*
 * Pairs optional account attributes with an optional type string and parcels them in a fixed
 * order. The attributes go first through writeTypedObject, whose presence marker lets a null
 * survive, and the type string follows. The Parcel constructor reads them back in that same order.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class ECSPILSubscriptionAccountData(
    var attributes: ECSPILSubscriptionAccountAttributes? = null,
    var type: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readTypedObject(ECSPILSubscriptionAccountAttributes.CREATOR),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedObject(attributes, flags)
        // This must stay after the attributes, because reads run in write order.
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ECSPILSubscriptionAccountData> {
        override fun createFromParcel(parcel: Parcel): ECSPILSubscriptionAccountData {
            return ECSPILSubscriptionAccountData(parcel)
        }

        override fun newArray(size: Int): Array<ECSPILSubscriptionAccountData?> {
            return arrayOfNulls(size)
        }
    }
}
