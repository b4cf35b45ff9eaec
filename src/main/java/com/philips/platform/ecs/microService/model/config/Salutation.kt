package com.philips.platform.ecs.microService.model.config

import android.os.Parcel
import android.os.Parcelable

/**
 * A form of address (Mr., Ms.): the code the shop stores and the text shown.
 */
data class Salutation(val code: String? = null, val displayName: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(displayName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Salutation> {
        override fun createFromParcel(parcel: Parcel): Salutation = Salutation(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<Salutation?> = arrayOfNulls(size)
    }
}
