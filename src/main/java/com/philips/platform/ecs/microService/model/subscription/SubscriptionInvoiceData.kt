/*
 * Holds an optional list of PILSubscriptionInvoice items and an optional type, and parcels them by
 * hand in a fixed order: a presence flag, then the count and each invoice, then the type string.
 * writeToParcel and the private constructor must keep this exact order, because nothing in the
 * Parcel marks where one field ends.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SubscriptionInvoiceData(
    var attributes: List<PILSubscriptionInvoice>? = null,
    var type: String? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        // A leading flag tells whether the list is present, followed by its size and items
        attributes = if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<PILSubscriptionInvoice>(size)
            for (i in 0 until size) {
                // The creator comes from parcelableCreator and must use up exactly the bytes that
                // invoice.writeToParcel wrote, or the type string read next will be misaligned.
                list.add(parcelableCreator<PILSubscriptionInvoice>().createFromParcel(parcel))
            }
            list
        },
        type = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var into a local lets the null check smart-cast it, because the property
        // itself could change between the check and its use.
        val attributes = this.attributes
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, two invoices are written as 1, 2, then each invoice, and read back as a
            // two-item list.
            parcel.writeInt(attributes.size)
            for (invoice in attributes) {
                invoice.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SubscriptionInvoiceData> {
        override fun createFromParcel(parcel: Parcel) = SubscriptionInvoiceData(parcel)
        override fun newArray(size: Int): Array<SubscriptionInvoiceData?> {
            return arrayOfNulls(size)
        }
    }
}
