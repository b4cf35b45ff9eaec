/*
 * Parcels a country as two strings, ISO code then name, read back in that order. It is
 * Serializable as well, which Address, holding a Country, needs when it is serialized.
 */
package com.philips.platform.ecs.microService.model.common

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A country the shop delivers to: its ISO code and its name.
 */
data class Country(var isocode: String? = null, var name: String? = null) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isocode)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Country> {
        /**
         * Swapping these two reads would give a country whose name is its code.
         */
        override fun createFromParcel(parcel: Parcel): Country = Country(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
    }
}
