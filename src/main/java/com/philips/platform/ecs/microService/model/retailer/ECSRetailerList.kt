/*
 * Wraps a nullable list of retailers so the whole list can be parcelled as one object. The writer
 * puts down a presence flag, then the count, then each retailer through ECSRetailer's own
 * writeToParcel. The Creator reads that same layout and rebuilds each item through
 * ECSRetailer.CREATOR.
 */
package com.philips.platform.ecs.microService.model.retailer

import android.os.Parcel
import android.os.Parcelable

data class ECSRetailerList(var Store: List<ECSRetailer>?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only a 0 flag, while an empty list writes 1 and then 0, so null and
        // empty stay distinct after a round trip; two retailers write 1, 2 and then both records.
        Store?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ECSRetailerList> = Creator()
    }

    class Creator : Parcelable.Creator<ECSRetailerList> {
        override fun createFromParcel(parcel: Parcel): ECSRetailerList {
            val list = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                val itemList = ArrayList<ECSRetailer>(count)
                // Each retailer record is read in full before the next starts, matching the order
                // of the write loop.
                repeat(count) {
                    itemList.add(ECSRetailer.CREATOR.createFromParcel(parcel))
                }
                itemList
            }

            return ECSRetailerList(list)
        }

        override fun newArray(size: Int): Array<ECSRetailerList?> {
            return arrayOfNulls(size)
        }
    }
}
