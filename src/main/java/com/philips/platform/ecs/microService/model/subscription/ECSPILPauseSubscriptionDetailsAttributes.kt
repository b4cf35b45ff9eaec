/*
 * Holds optional amendment ids and invoice, payment and transaction identifiers and parcels them
 * as a flat sequence: a string list followed by three strings, read back by CREATOR in the same
 * order.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class ECSPILPauseSubscriptionDetailsAttributes(
    var amendmentIds: List<String>? = null,
    var invoiceId: String? = null,
    var paymentId: String? = null,
    var transactionNumber: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeStringList accepts null and createStringArrayList returns null for it, so a missing
        // list stays null, while a present list comes back as an ArrayList.
        out.writeStringList(amendmentIds)
        out.writeString(invoiceId)
        out.writeString(paymentId)
        out.writeString(transactionNumber)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ECSPILPauseSubscriptionDetailsAttributes> {
            override fun createFromParcel(parcel: Parcel): ECSPILPauseSubscriptionDetailsAttributes {
                return ECSPILPauseSubscriptionDetailsAttributes(
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ECSPILPauseSubscriptionDetailsAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
