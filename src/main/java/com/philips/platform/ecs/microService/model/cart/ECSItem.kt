/*
 * Holds one cart line item, filled by Gson from JSON where the keys "id" and "itemId" land in
 * entryNumber and ctn, and makes it Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor form a matched pair: the constructor must read values
 * in exactly the order and encoding that writeToParcel writes them. CREATOR is the hook Android
 * calls to rebuild instances from a Parcel.
 */
package com.philips.platform.ecs.microService.model.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.philips.platform.ecs.microService.model.common.Availability
import com.philips.platform.ecs.microService.model.common.Price

/**
 * Every property defaults to null, so any JSON key may be absent; the last six are var and can be
 * set after construction.
 */
data class ECSItem(val availability: Availability? = null,
                            val descriptor: String? = null,
                            val discountPrice: Price? = null,
                            val familyName: String? = null,
                            @SerializedName(value = "id") val entryNumber: String? = null,
                            val image: String? = null,
                            val isCarbonOffset: Boolean? = null,
                            @SerializedName(value = "itemId") val ctn: String? = null,
                            val price: Price? = null,
                            val productUrl: String? = null,
                            val quantity: Int? = null,
                            val title: String? = null,
                            val totalPrice: Price? = null,
                            var bundleType: String? = null,
                            var atcCode: String? = null,
                            var sellerId: String? = null,
                            var sellerName: String? = null,
                            var bundleId: List<String>? = null,
                            var taxExempted: Boolean?= null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ECSItem> = object : Parcelable.Creator<ECSItem> {
            override fun createFromParcel(source: Parcel): ECSItem = ECSItem(source)
            // The framework fills the null-initialised array itself after sizing it.
            override fun newArray(size: Int): Array<ECSItem?> = arrayOfNulls(size)
        }
    }

    // Nullable values are preceded by a presence flag (0 = null), mirroring writeToParcel
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Availability.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        parcel.readString(
        ),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0)

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the wire format: moving one field here without the matching move in the
     * Parcel constructor shifts every later read. For example, a null availability writes a single
     * 0, so descriptor is the very next value read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (availability == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Nested Availability and Price objects write their own fields inline, so their
            // CREATOR reads must happen at this same position.
            availability.writeToParcel(this, flags)
        }
        writeString(descriptor)
        if (discountPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            discountPrice.writeToParcel(this, flags)
        }
        writeString(familyName)
        writeString(entryNumber)
        writeString(image)
        if (isCarbonOffset == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // A false isCarbonOffset writes two ints, 1 then 0, which keeps it distinct from
            // null's single 0.
            writeInt((if (isCarbonOffset) 1 else 0))
        }
        writeString(ctn)
        if (price == null) {
            writeInt(0)
        } else {
            writeInt(1)
            price.writeToParcel(this, flags)
        }
        writeString(productUrl)
        if (quantity == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // A quantity of 0 writes 1 then 0, so zero and null are told apart only by the leading
            // flag.
            writeInt(quantity)
        }
        writeString(title)
        if (totalPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            totalPrice.writeToParcel(this, flags)
        }
        writeString(bundleType)
        writeString(atcCode)
        writeString(sellerId)
        writeString(sellerName)
        // No presence flag here: writeStringList encodes a null list itself, and
        // createStringArrayList turns that back into null.
        writeStringList(bundleId)
        if (taxExempted == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (taxExempted!!) 1 else 0))
        }
    }
}
