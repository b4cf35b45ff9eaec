/*
 * Sends a cart's or order's seven totals through a Parcel by hand, each as a nullable value in one
 * fixed order, so a total the service left out stays null after the round trip.
 */
package com.philips.platform.ecs.microService.model.cart

import android.os.Parcel
import android.os.Parcelable
import com.philips.platform.ecs.microService.model.common.Price

/**
 * Totals of a cart or order: items (subTotal), vouchers (discount), delivery, tax and the total.
 */
data class Pricing(
    var subTotal: Price? = null,
    var discount: Price? = null,
    var delivery: Price? = null,
    var tax: Price? = null,
    var totalTax: Price? = null,
    var total: Price? = null,
    var totalPriceWithTax: Price? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of this list is the order of the constructor's parameters, which
        // createFromParcel reads back by position.
        listOf(subTotal, discount, delivery, tax, totalTax, total, totalPriceWithTax).forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Pricing> {
        /**
         * Each call takes the next value written, so its seven calls must match the seven writes.
         */
        private fun read(parcel: Parcel) = parcel.readValue(Price::class.java.classLoader) as Price?

        override fun createFromParcel(parcel: Parcel): Pricing =
            Pricing(read(parcel), read(parcel), read(parcel), read(parcel), read(parcel), read(parcel), read(parcel))

        override fun newArray(size: Int): Array<Pricing?> = arrayOfNulls(size)
    }
}
