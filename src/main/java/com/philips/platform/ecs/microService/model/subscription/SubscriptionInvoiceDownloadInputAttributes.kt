/*
 * Parcels the single invoice file id as one string and reads it back through CREATOR and the
 * private constructor.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionInvoiceDownloadInputAttributes(val invoiceFileId: String) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invoiceFileId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionInvoiceDownloadInputAttributes> {
        override fun createFromParcel(parcel: Parcel): SubscriptionInvoiceDownloadInputAttributes {
            return SubscriptionInvoiceDownloadInputAttributes(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionInvoiceDownloadInputAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
