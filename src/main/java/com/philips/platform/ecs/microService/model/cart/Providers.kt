package com.philips.platform.ecs.microService.model.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * A payment provider and the methods it offers; inline tells whether it pays inside the app.
 */
data class Providers(var inline: Boolean? = null, var paymentMethods: List<ApplicablePaymentMethod>? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(inline)
        parcel.writeTypedList(paymentMethods)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Providers> {
        override fun createFromParcel(parcel: Parcel): Providers = Providers(
            parcel.readValue(null) as Boolean?, parcel.createTypedArrayList(ApplicablePaymentMethod.CREATOR)
        )

        override fun newArray(size: Int): Array<Providers?> = arrayOfNulls(size)
    }
}
