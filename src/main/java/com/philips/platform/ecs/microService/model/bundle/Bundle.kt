/*
 * Wraps a bundle's id, type and optional attributes, with Gson mapping the JSON key id to
 * bundleId. When parcelled, an int flag comes first and tells the reader whether an Attributes
 * record follows. Writing and reading use the same order: flag, attributes, id, then type.
 */
package com.philips.platform.ecs.microService.model.bundle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Bundle(

    val attributes: Attributes? = null,
    @SerializedName("id")
    val bundleId: String? = null,
    val type: String? = null

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (attributes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            attributes.writeToParcel(out, flags)
        }
        out.writeString(bundleId)
        out.writeString(type)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bundle> = object : Parcelable.Creator<Bundle> {
            override fun createFromParcel(parcel: Parcel): Bundle {
                val attributesExists = parcel.readInt()
                var attributes: Attributes? = null
                // Attributes.CREATOR consumes the whole nested record, which leaves the parcel
                // positioned at the id string.
                if (attributesExists != 0) {
                    attributes = Attributes.CREATOR.createFromParcel(parcel)
                }
                val bundleId = parcel.readString()
                val type = parcel.readString()
                return Bundle(attributes, bundleId, type)
            }

            override fun newArray(size: Int): Array<Bundle?> = arrayOfNulls(size)
        }
    }
}
