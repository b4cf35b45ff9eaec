/*
 * Wraps an optional list of orders for parceling: writeToParcel emits a presence flag, a count and
 * then each Order's own fields, and CREATOR reads that layout back, asking Order to rebuild each
 * entry.
 */
package com.philips.platform.ecs.microService.model.orderHistory

import android.os.Parcel
import android.os.Parcelable

data class Attributes(
    var orders: List<Order>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then size, then each order
        val orders = this.orders
        if (orders == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orders.size)
            for (order in orders) {
                order.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attributes> {

        override fun createFromParcel(parcel: Parcel): Attributes {
            val orders: ArrayList<Order>?
            if (parcel.readInt() == 0) {
                orders = null
            } else {
                val size = parcel.readInt()
                orders = ArrayList(size)
                repeat(size) {
                    orders.add(Order.CREATOR.createFromParcel(parcel))
                }
            }
            return Attributes(orders)
        }

        override fun newArray(size: Int): Array<Attributes?> {
            return arrayOfNulls(size)
        }
    }
}
