package com.philips.platform.ecs.microService.model.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.philips.platform.ecs.microService.model.common.Price

/**
 * A voucher applied to the cart: its code, its name and the amount it takes off.
 */
data class Voucher(
    @SerializedName("id") var voucherCode: String? = null,
    var name: String? = null,
    @SerializedName("value") var voucherDiscount: Price? = null
) : Parcelable {

    /** The voucher's value as the shop sends it (under "value"): the amount it takes off. No field, so Gson reads "value" once. */
    val value: Price? get() = voucherDiscount

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(voucherCode)
        parcel.writeString(name)
        parcel.writeValue(voucherDiscount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Voucher> {
        override fun createFromParcel(parcel: Parcel): Voucher = Voucher(
            parcel.readString(), parcel.readString(), parcel.readValue(Price::class.java.classLoader) as Price?
        )

        override fun newArray(size: Int): Array<Voucher?> = arrayOfNulls(size)
    }
}
