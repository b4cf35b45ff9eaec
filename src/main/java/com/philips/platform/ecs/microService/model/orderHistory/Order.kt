/*
 * Parcels one order summary: five nullable strings, then an optional Price behind an int flag;
 * CREATOR reads them in the same order and passes the price bytes to Price's creator.
 */
package com.philips.platform.ecs.microService.model.orderHistory

import android.os.Parcel
import android.os.Parcelable
import com.philips.platform.ecs.microService.model.common.Price

data class Order(
    var code: String? = null,
    var id: String? = null,
    var orderPlaceAt: String? = null,
    var orderStatus: String? = null,
    var statusDisplay: String? = null,
    var total: Price? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(id)
        parcel.writeString(orderPlaceAt)
        parcel.writeString(orderStatus)
        parcel.writeString(statusDisplay)
        // A missing total is written as one 0; a present one is 1 followed by whatever Price
        // writes.
        val total = this.total
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            total.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0

    }

    companion object CREATOR : Parcelable.Creator<Order> {

        override fun createFromParcel(parcel: Parcel): Order {
            // Strings are read by position, so this order must match the writes above; the flag is
            // read before Price so the two stay aligned.
            return Order(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
