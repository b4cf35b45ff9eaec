/*
 * Parcels one page of history data: optional Attributes, an id, optional Metadata and a type, with
 * an int flag before each nested object so null survives; CREATOR reads the same sequence back.
 */
package com.philips.platform.ecs.microService.model.orderHistory

import android.os.Parcel
import android.os.Parcelable

data class Data(
    var attributes: Attributes? = null,
    var id: String? = null,
    var metadata: Metadata? = null,
    var type: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val attributes = this.attributes
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attributes.writeToParcel(parcel, flags)
        }
        // The id follows the whole Attributes block in the stream.
        parcel.writeString(id)
        val metadata = this.metadata
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {

        override fun createFromParcel(parcel: Parcel): Data {
            // Kotlin evaluates these arguments left to right, so each flag is read just before the
            // object it guards; the Metadata test is inverted but means the same.
            return Data(
                if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) Metadata.CREATOR.createFromParcel(parcel) else null,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
