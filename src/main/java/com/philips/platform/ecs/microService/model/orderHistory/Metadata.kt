/*
 * Parcels paging counts (page, pageSize, totalPages, totalResults), each a nullable Int written as
 * a flag int followed, only when present, by the value; CREATOR reads four such pairs in the same
 * order.
 */
package com.philips.platform.ecs.microService.model.orderHistory

import android.os.Parcel
import android.os.Parcelable

data class Metadata(
    var page: Int? = null,
    var pageSize: Int? = null,
    var totalPages: Int? = null,
    var totalResults: Int? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each value is preceded by a presence flag
        val page = this.page
        // Null writes a single 0; a value writes 1 then the number, so page = 3 becomes 1, 3 and
        // the whole record takes between 4 and 8 ints.
        if (page == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(page)
        }
        val pageSize = this.pageSize
        if (pageSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pageSize)
        }
        val totalPages = this.totalPages
        if (totalPages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalPages)
        }
        val totalResults = this.totalResults
        if (totalResults == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalResults)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Metadata> {

        override fun createFromParcel(parcel: Parcel): Metadata {
            // Arguments are evaluated left to right, so each flag is read before its value; the
            // last test is written as != 0 but selects the same branch.
            return Metadata(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<Metadata?> {
            return arrayOfNulls(size)
        }
    }
}
