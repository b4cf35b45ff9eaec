package com.philips.platform.ecs.microService.model.config

import android.os.Parcel
import android.os.Parcelable

/**
 * One choice of a configured address field (a country, a region or a title): its key and the text shown.
 */
data class Option(val key: String? = null, val value: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option = Option(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
    }
}
