/*
 * Wraps SubscriptionInvoiceDownloadInputData for parceling. writeToParcel hands the Parcel to the
 * wrapped object, and the private constructor rebuilds it from the same Parcel, with no class name
 * or marker written in between.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SubscriptionInvoiceDownloadInput(val data: SubscriptionInvoiceDownloadInputData) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcelableCreator<SubscriptionInvoiceDownloadInputData>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionInvoiceDownloadInput> {
        override fun createFromParcel(parcel: Parcel): SubscriptionInvoiceDownloadInput {
            return SubscriptionInvoiceDownloadInput(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionInvoiceDownloadInput?> {
            return arrayOfNulls(size)
        }
    }
}
