/*
 * Wraps one optional account data object for parceling and hands the work to that object's CREATOR
 * and writeToParcel through the typed-object calls. Those calls write a leading 0 for null, or 1
 * followed by the object.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class ECSPILSubscriptionAccountDetails(
    var data: ECSPILSubscriptionAccountData? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readTypedObject(ECSPILSubscriptionAccountData.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null data writes only the 0 marker, so readTypedObject returns null on the reading
        // side.
        parcel.writeTypedObject(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ECSPILSubscriptionAccountDetails> {
        override fun createFromParcel(parcel: Parcel): ECSPILSubscriptionAccountDetails {
            return ECSPILSubscriptionAccountDetails(parcel)
        }

        override fun newArray(size: Int): Array<ECSPILSubscriptionAccountDetails?> {
            return arrayOfNulls(size)
        }
    }
}
