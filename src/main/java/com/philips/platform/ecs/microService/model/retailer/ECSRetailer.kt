/*
 * Carries one retailer entry, with its availability, buy link, logo size, price and store type,
 * and lets Android pass it between components through a Parcel. writeToParcel writes the fields in
 * declaration order, and Creator.createFromParcel reads them back in that same order, so the two
 * must always change together. Strings use Parcel's own null handling, while nullable Ints are
 * written as a flag int followed by the value.
 */
package com.philips.platform.ecs.microService.model.retailer

import android.os.Parcel
import android.os.Parcelable

data class ECSRetailer(
    val availability: String?,
    val buyURL:String?,
    val isPhilipsStore: String?,
    val logoHeight: Int?,
    val logoURL:String?,
    val logoWidth: Int?,
    val name: String?,
    val philipsOnlinePrice: String?,
    val storeType: String?,
    val xactparam: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(availability)
            writeString(buyURL)
            writeString(isPhilipsStore)
            // Nullable ints are written as a presence flag followed by the value
            if (logoHeight == null) {
                // A flag of 0 is written with no value after it, so the reader must skip the
                // second read for null; for example, a logoHeight of 40 writes 1 and then 40.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(logoHeight)
            }
            writeString(logoURL)
            if (logoWidth == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(logoWidth)
            }
            writeString(name)
            writeString(philipsOnlinePrice)
            writeString(storeType)
            writeString(xactparam)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ECSRetailer> = Creator()
    }

    class Creator : Parcelable.Creator<ECSRetailer> {
        override fun createFromParcel(parcel: Parcel): ECSRetailer {
            // Constructor arguments are evaluated left to right, so these reads consume the parcel
            // in the order writeToParcel wrote it; a flag of 0 gives null and reads no value.
            return ECSRetailer(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ECSRetailer?> {
            return arrayOfNulls(size)
        }
    }
}
