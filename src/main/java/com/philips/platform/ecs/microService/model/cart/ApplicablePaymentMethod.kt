/*
 * Carries one payment method's display and provider strings, plus a nullable inline flag, through
 * a Parcel. The five strings are written and read in the same positional order. The Boolean? is
 * stored as a presence int followed, when present, by a value int, so null, false and true each
 * come back distinctly.
 */
package com.philips.platform.ecs.microService.model.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * The var fields can be changed after construction, which changes equality and hashing of this
 * data class.
 */
data class ApplicablePaymentMethod(
    val icon: String? = null,
    val id: String? = null,
    val label: String? = null,
    val provider: String? = null,
    var pspPaymentMethod: String? = null,
    var inline: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(icon)
            writeString(id)
            writeString(label)
            writeString(provider)
            writeString(pspPaymentMethod)
            // A presence marker precedes the value; null writes only the marker
            if (inline == null) writeInt(0) else {
                writeInt(1)
                // For example, true writes 1 then 1, false writes 1 then 0, and null writes a
                // single 0.
                writeInt(if (inline!!) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplicablePaymentMethod> {
        override fun createFromParcel(parcel: Parcel): ApplicablePaymentMethod {
            // Kotlin evaluates arguments left to right, so the five strings are read before the
            // flag ints, matching the write order.
            return ApplicablePaymentMethod(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ApplicablePaymentMethod?> {
            return arrayOfNulls(size)
        }
    }
}
