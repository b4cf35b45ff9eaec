/*
 * Pairs optional pause detail attributes with an optional type and parcels them for
 * ECSPILPauseSubscriptionDetails, which embeds this object after its own marker. The attributes go
 * first behind a 0 or 1 presence marker and the type string comes after, so createFromParcel must
 * read in that same order.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class ECSPILPauseSubscriptionDetailsData(
    var attributes: ECSPILPauseSubscriptionDetailsAttributes? = null,
    var type: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (attributes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            attributes!!.writeToParcel(out, flags)
        }
        // The type is written after the attributes block, so it is read only after the nested
        // attributes have consumed their fields.
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ECSPILPauseSubscriptionDetailsData> {
            override fun createFromParcel(parcel: Parcel): ECSPILPauseSubscriptionDetailsData {
                return ECSPILPauseSubscriptionDetailsData(
                    if (parcel.readInt() == 0) null else ECSPILPauseSubscriptionDetailsAttributes.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ECSPILPauseSubscriptionDetailsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
