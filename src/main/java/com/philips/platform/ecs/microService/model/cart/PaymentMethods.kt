/*
 * Describes one payment option as five nullable strings (id, label, provider, provider-specific
 * method identifier, icon) and makes it Parcelable. The Parcel constructor reads the five strings
 * back in the same order that writeToParcel writes them, and CREATOR is the entry point Android
 * uses to rebuild instances.
 */
package com.philips.platform.ecs.microService.model.cart

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethods (
        /**
         * ID for this payment method
         */
        var id : String? = null,
        /**
         * Label for this payment method
         */
        var label : String? = null,
        /**
         * Payment provider for this payment method
         */
        var provider : String? = null,
        /**
         * Payment provider specific payment method identifier
         */
        var pspPaymentMethod : String? = null,
        /**
         * Icon for this payment method
         */
        var icon : String? = null

        ) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethods> = object : Parcelable.Creator<PaymentMethods> {
            // Delegates to the secondary constructor, which consumes exactly five strings from the
            // current Parcel position.
            override fun createFromParcel(source: Parcel): PaymentMethods = PaymentMethods(source)
            override fun newArray(size: Int): Array<PaymentMethods?> = arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()

    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel.writeString accepts null, so no presence flags are needed. Any new property must be
     * written here and read in the constructor at the same position, or every later field reads
     * the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        writeString(id)
        writeString(label)
        writeString(provider)
        writeString(pspPaymentMethod)
        writeString(icon)

    }
}
