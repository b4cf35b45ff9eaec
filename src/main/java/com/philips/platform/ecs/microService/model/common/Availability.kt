/*
 * Parcels a stock level: the quantity behind a marker, then the status.
 */
package com.philips.platform.ecs.microService.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Stock of a product: how many are left and IN_STOCK or OUT_OF_STOCK.
 */
data class Availability(var quantity: Int? = null, var status: String? = null) : Parcelable {

    /**
     * Arguments are read left to right: the marker, a quantity only when it is nonzero, then the
     * status.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val quantity = this.quantity
        // writeInt cannot hold null: 0 alone marks a missing quantity, 1 then the number a present
        // one, so a quantity of 0 writes 1, 0.
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        parcel.writeString(status)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Availability> {
        override fun createFromParcel(parcel: Parcel): Availability = Availability(parcel)
        override fun newArray(size: Int): Array<Availability?> = arrayOfNulls(size)
    }
}
