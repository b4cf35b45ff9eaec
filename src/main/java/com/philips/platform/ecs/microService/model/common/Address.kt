/*
 * Carries a shopper's address through a Parcel and through Java serialization. writeToParcel puts
 * ten text fields, then region and country, then three more texts, then four flags. The Parcel
 * constructor reads that same layout, and CREATOR hands every parcel to it.
 */
package com.philips.platform.ecs.microService.model.common

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A postal address of the shopper, as the shop stores it: used for delivery, for billing, or
 * both; a collection point is an address too.
 */
data class Address(
    var id: String? = null,
    var title: String? = null,
    var titleCode: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var line1: String? = null,
    var line2: String? = null,
    var houseNumber: String? = null,
    var postalCode: String? = null,
    var town: String? = null,
    var region: Region? = null,
    var country: Country? = null,
    var phone: String? = null,
    var email: String? = null,
    var formattedAddress: String? = null,
    var billingAddress: Boolean? = null,
    var deliveryAddress: Boolean? = null,
    var defaultAddress: Boolean? = null,
    var isCollectionPoint: Boolean? = null
) : Parcelable, Serializable {

    // Reads in the order writeToParcel writes; nested objects and flags go through writeValue,
    // which keeps null apart from a value.
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(),
        parcel.readValue(Region::class.java.classLoader) as Region?,
        parcel.readValue(Country::class.java.classLoader) as Country?,
        parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?,
        parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // These ten strings match the constructor's first ten parameters; a new field must take
        // the same position here and in the constructor.
        listOf(id, title, titleCode, firstName, lastName, line1, line2, houseNumber, postalCode, town)
            .forEach { parcel.writeString(it) }
        // Region and country are read back with their own classes' loaders, which readValue needs
        // to find how to rebuild them.
        parcel.writeValue(region)
        parcel.writeValue(country)
        listOf(phone, email, formattedAddress).forEach { parcel.writeString(it) }
        // The four flags are Boolean?, so a flag the shop left out reads back as null, not false.
        listOf(billingAddress, deliveryAddress, defaultAddress, isCollectionPoint).forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Address> {
        /**
         * Delegates to the Parcel constructor, so the read order is kept in one place.
         */
        override fun createFromParcel(parcel: Parcel): Address = Address(parcel)
        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
    }
}
