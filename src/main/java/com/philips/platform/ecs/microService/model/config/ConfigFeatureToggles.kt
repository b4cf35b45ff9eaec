/*
 * Carries per-site feature switches and order limits and flattens them into an Android Parcel for
 * transfer between components. Each nullable Boolean, Int or Double is written as an int presence
 * marker, followed by its value only when present. The Parcel constructor reads everything back in
 * exactly the same order, so adding or reordering a field means changing both sides together.
 */
package com.philips.platform.ecs.microService.model.config

import android.os.Parcel
import android.os.Parcelable

data class ConfigFeatureToggles(

    val isCheckoutOptin: Boolean? = null,
    val isEnvironmentalFeeEnabled: Boolean? = null,
    val isGiftCardVisible: Boolean? = null,
    val maxOrderQuantity: Int? = null,
    val maxValPerOrder: Double? = null,
    val multipleProductsInCart: Boolean? = null,
    val net: Boolean? = null,
    val siteLoginType: String? = null

) : Parcelable {

    /**
     * A presence marker of 0 skips the value read and yields null. For Booleans, any nonzero
     * stored int comes back as true.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),

        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When set, a Boolean takes two ints: true writes 1 then 1, false writes 1 then 0, and
        // null writes only 0.
        isCheckoutOptin?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        isEnvironmentalFeeEnabled?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        isGiftCardVisible?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        maxOrderQuantity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // maxValPerOrder is stored as a double after its marker, which matches the readDouble in
        // the constructor.
        maxValPerOrder?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        multipleProductsInCart?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        net?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // siteLoginType has no marker because writeString stores null itself, and readString
        // returns it as null.
        parcel.writeString(siteLoginType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigFeatureToggles> {
        override fun createFromParcel(parcel: Parcel): ConfigFeatureToggles {
            return ConfigFeatureToggles(parcel)
        }

        override fun newArray(size: Int): Array<ConfigFeatureToggles?> {
            return arrayOfNulls(size)
        }
    }
}
