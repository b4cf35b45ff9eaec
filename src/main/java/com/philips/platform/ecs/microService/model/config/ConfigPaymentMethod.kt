/*
 * Holds a payment method option, with Gson mapping the JSON keys icon, id, label and provider onto
 * clearer property names. It is Parcelable: writeToParcel and the Parcel constructor must keep the
 * same field order. The nullable Boolean uses a presence flag, and the strings rely on Parcel's
 * own null handling.
 */
package com.philips.platform.ecs.microService.model.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConfigPaymentMethod(
        val applicableForGiftCard: Boolean?,
        @SerializedName("icon") var paymentIconURL: String?,
        @SerializedName("id") var paymentId: String?,
        @SerializedName("label") var displayName: String,
        @SerializedName("provider") var providerType: String?
) : Parcelable {
    /**
     * displayName is non-null, so a parcel carrying a null string in that position makes !! throw
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null value writes 0 alone. true writes 1, 1.
        applicableForGiftCard.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } }
        parcel.writeString(paymentIconURL)
        parcel.writeString(paymentId)
        parcel.writeString(displayName)
        parcel.writeString(providerType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this to rebuild single instances and typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<ConfigPaymentMethod> {
        override fun createFromParcel(parcel: Parcel): ConfigPaymentMethod {
            return ConfigPaymentMethod(parcel)
        }

        override fun newArray(size: Int): Array<ConfigPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }
}
