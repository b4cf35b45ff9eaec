/*
 * Holds the detail attributes of an order and flattens them to and from an Android Parcel.
 * writeToParcel emits every property in declaration order, and the private Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so a change to one side must be
 * mirrored on the other. Non-string nullable values get an int presence flag, lists add a count
 * after the flag, and nested models are written either directly or through writeParcelable
 * depending on the field.
 */
package com.philips.platform.ecs.microService.model.orderDetail

import android.os.Parcel
import android.os.Parcelable
import com.philips.platform.ecs.microService.model.cart.DeliveryMode
import com.philips.platform.ecs.microService.model.cart.ECSItem
import com.philips.platform.ecs.microService.model.cart.Pricing
import com.philips.platform.ecs.microService.model.cart.Promotions
import com.philips.platform.ecs.microService.model.cart.Voucher
import com.philips.platform.ecs.microService.model.common.Address
import com.philips.platform.ecs.microService.model.common.Price

/**
 * All properties default to null so an instance can be built from partial data; appliedVouchers is
 * the only read-only property.
 */
data class Attributes(
        var deliveryMode: DeliveryMode? = null,
        var deliveryAddress: Address? = null,
        var deliveryItemsQuantity: Int? = null,
        var email: String? = null,
        var giftCardValue: Price? = null,
        var guestCustomer: Boolean? = null,
        var items: List<ECSItem>? = null,
        var orderPlacedAt: String? = null,
        var pricing: Pricing? = null,
        var pickupItemsQuantity: Int? = null,
        var promotions: Promotions? = null,
        var statusDisplay: String? = null,
        var site: String? = null,
        var store: String? = null,
        var unconsignedEntries: List<UnconsignedEntry>? = null,
        var user: User? = null,
        var paymentInfo: PaymentInfo? = null,
        var paymentMethod: String? = null,
        val appliedVouchers: List<Voucher>? = null

) : Parcelable {
    // Reads the fields in the order written by writeToParcel; each nullable value is preceded by a presence flag.
    private constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.let { DeliveryMode.CREATOR.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.let { Address.CREATOR.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { Price.CREATOR.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.takeIf { it.readInt() != 0}?.let {
                // The count follows the presence flag, and elements are read with ECSItem.CREATOR
                // because writeToParcel writes them without a class name: two items give 1, 2,
                // item, item.
                val count = parcel.readInt()
                ArrayList<ECSItem>(count).apply { for (i in 0 until count) add(ECSItem.CREATOR.createFromParcel(parcel)) }
            },
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { Pricing.CREATOR.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { Promotions.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.takeIf { it.readInt() != 0}?.let {
                val count = parcel.readInt()
                // These entries were written with writeParcelable, which prefixes each with its
                // class name, so readParcelable with the UnconsignedEntry class loader is needed
                // here rather than a CREATOR.
                ArrayList<UnconsignedEntry>(count).apply { for (i in 0 until count) add(parcel.readParcelable<UnconsignedEntry>(UnconsignedEntry::class.java.classLoader)!!) }
            },
            parcel.readInt().takeIf { it != 0 }?.let { User.CREATOR.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readParcelable<PaymentInfo>(PaymentInfo::class.java.classLoader) },
            parcel.readString(),
            parcel.takeIf { it.readInt() != 0}?.let {
                val count = parcel.readInt()
                // Vouchers are read with CREATOR to match the direct writeToParcel calls on the
                // write side.
                ArrayList<Voucher>(count).apply { for (i in 0 until count) add(Voucher.CREATOR.createFromParcel(parcel)) }
            }
    )

    /**
     * Each write must sit in the same position as its read in the private constructor, or every
     * later field is read from the wrong offset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            deliveryMode.also {
                if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(parcel, flags) }
            }
            deliveryAddress.also {
                if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(parcel, flags) }
            }
            deliveryItemsQuantity.also {
                if (it == null) writeInt(0) else { writeInt(1); writeInt(it) }
            }
            // writeString accepts null on its own, so string fields carry no separate presence
            // flag and are read back with a plain readString.
            writeString(email)
            giftCardValue.also {
                if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(parcel, flags) }
            }
            // Written as a flag followed by 1 or 0: true gives 1,1, false gives 1,0, and null
            // gives just 0. The constructor maps a nonzero second int back to true.
            guestCustomer.also { g ->
                if (g == null) writeInt(0) else { writeInt(1); writeInt(g.takeIf { it }?.let { 1 } ?: 0)
                }
            }
            items.also {
                // An empty list still writes flag 1 and count 0, so it comes back as an empty list
                // rather than null.
                if (it == null) writeInt(0) else { writeInt(1)
                    writeInt(it.size)
                    it.forEach { c ->
                        c.writeToParcel(parcel, flags)
                    }
                }
            }
            writeString(orderPlacedAt)
            pricing.also {
                if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(parcel, flags) }
            }
            pickupItemsQuantity.also {
                if (it == null) writeInt(0) else { writeInt(1); writeInt(it) }
            }
            promotions.also {
                if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(parcel, flags) }
            }
            writeString(statusDisplay)
            writeString(site)
            writeString(store)
            // Unlike items, entries go through writeParcelable, matching the readParcelable calls
            // on the read side.
            unconsignedEntries.also {
                if (it == null) writeInt(0) else { writeInt(1)
                    writeInt(it.size)
                    it.forEach { c ->
                        writeParcelable(c, flags)
                    }
                }
            }
            user.also {
                if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(parcel, flags) }
            }
            paymentInfo.also {
                // The payload here is the presence flag, then the class name written by
                // writeParcelable, then the data.
                if (it == null) writeInt(0) else { writeInt(1); writeParcelable(it, flags) }
            }
            writeString(paymentMethod)
            appliedVouchers.also {
                if (it == null) writeInt(0) else { writeInt(1)
                    writeInt(it.size)
                    it.forEach { c ->
                        c.writeToParcel(parcel, flags)
                    }
                }
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds instances through the private Parcel constructor.
     */
    class Creator : Parcelable.Creator<Attributes> {
        override fun createFromParcel(parcel: Parcel): Attributes {
            return Attributes(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<Attributes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attributes> = Creator()
    }
}
