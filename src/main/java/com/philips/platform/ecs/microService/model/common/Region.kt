/*
 * Holds a region's codes and name and can be sent either as an Android Parcel or through Java
 * serialization. The three strings are written and read back in one fixed order, which the Parcel
 * constructor relies on because a Parcel carries no field names.
 */
package com.philips.platform.ecs.microService.model.common

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Region(
    var isocode: String?,
    var isocodeShort: String?,
    var name: String?
) : Parcelable, Serializable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isocode)
        parcel.writeString(isocodeShort)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Region> {
        override fun createFromParcel(parcel: Parcel): Region {
            return Region(parcel)
        }

        override fun newArray(size: Int): Array<Region?> {
            return arrayOfNulls(size)
        }
    }
}
