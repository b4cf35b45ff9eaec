/*
 * Wraps optional pause details data so that it can be passed through an Android Parcel. It writes
 * only a 0 or 1 presence marker followed, when 1, by the nested data's own fields, and
 * createFromParcel reads them back in that order.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class ECSPILPauseSubscriptionDetails(
    var data: ECSPILPauseSubscriptionDetailsData? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ECSPILPauseSubscriptionDetails> {
            override fun createFromParcel(parcel: Parcel): ECSPILPauseSubscriptionDetails {
                // Any marker other than 0 is treated as present, and the nested data is then built
                // from the fields that follow it.
                return ECSPILPauseSubscriptionDetails(
                    if (parcel.readInt() == 0) null else ECSPILPauseSubscriptionDetailsData.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<ECSPILPauseSubscriptionDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
