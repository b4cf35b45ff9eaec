/*
 * Holds a guest id, name and user login id and sends them through an Android Parcel as three
 * strings, nulls included; writeToParcel and CREATOR use the same order.
 */
package com.philips.platform.ecs.microService.model.orderDetail

import android.os.Parcel
import android.os.Parcelable

data class User(
    var guestId: String? = null,
    var name: String? = null,
    var userloginId: String? = null
) :
    Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guestId)
        parcel.writeString(name)
        parcel.writeString(userloginId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                // Reads fill constructor positions, so they must follow the write order above; a
                // swap would move values between fields without any error.
                return User(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)

            }
        }
    }
}
