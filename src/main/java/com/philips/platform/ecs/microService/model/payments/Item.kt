/*
 * Item carries the nullable details of a payment line item (prices, quantity, availability,
 * identifiers) and can be passed between Android components as a Parcelable. writeToParcel writes
 * the thirteen properties in a fixed order, and CREATOR.createFromParcel reads them back in
 * exactly that order, so the two must change together. Each nullable non-string value is preceded
 * by an int presence flag (0 for null, 1 for present); strings are written bare. equals, hashCode
 * and toString all cover the same thirteen properties.
 */
package com.philips.platform.ecs.microService.model.payments

import android.os.Parcel
import android.os.Parcelable
import com.philips.platform.ecs.microService.model.common.Availability
import com.philips.platform.ecs.microService.model.common.Price

/**
 * Item is having itemId.
 * Include Item and it related properties into constructor itself.
 */
data class Item(val availability: Availability? = null, val descriptor: String? = null, val discountPrice: Price? = null,
                val familyName: String? = null, val id: Int? = null, val image: String? = null,
                val isCarbonOffset: Boolean? = null, val itemId: String? = null, val price: Price? = null,
                val productUrl: String? = null, val quantity: Int? = null, val title: String? = null,
                val totalPrice: Price? = null) :Parcelable {
    /**
     * Returns 0 because the parcel carries no file descriptors, so no CONTENTS_FILE_DESCRIPTOR
     * flag is reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two Items are equal only when every property matches under Kotlin ==, which delegates to
     * Availability and Price equality and treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Item) return false
        val item = other as Item?
        if (availability != item!!.availability) return false
        if (descriptor != item.descriptor) return false
        if (discountPrice != item.discountPrice) return false
        if (familyName != item.familyName) return false
        if (id != item.id) return false
        if (image != item.image) return false
        if (isCarbonOffset != item.isCarbonOffset) return false
        if (itemId != item.itemId) return false
        if (price != item.price) return false
        if (productUrl != item.productUrl) return false
        if (quantity != item.quantity) return false
        if (title != item.title) return false
        return totalPrice == item.totalPrice
    }

    /**
     * Builds a 31-based polynomial over the same properties equals compares, with null counting as
     * 0, so equal Items always hash alike; e.g. with only quantity = 2 set, result stays 0 until
     * quantity gives 2, then title gives 62 and totalPrice gives 1922.
     */
    override fun hashCode(): Int {
        var result: Int = availability?.hashCode() ?: 0
        result = 31 * result + (descriptor?.hashCode() ?: 0)
        result = 31 * result + (discountPrice?.hashCode() ?: 0)
        result = 31 * result + (familyName?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (isCarbonOffset?.hashCode() ?: 0)
        result = 31 * result + (itemId?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (productUrl?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (totalPrice?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Item(availability=$availability, descriptor=$descriptor, discountPrice=$discountPrice, familyName=$familyName, id=$id, image=$image, isCarbonOffset=$isCarbonOffset, itemId=$itemId, price=$price, productUrl=$productUrl, quantity=$quantity, title=$title, totalPrice=$totalPrice)"
    }

    /**
     * Field order and flag encoding here form the wire format that createFromParcel mirrors;
     * inserting, removing or reordering a write without the matching read shifts every later
     * value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val currentAvailability = availability
        // A null nested object writes only the 0 flag; a present one writes 1 followed by its own
        // parcel data.
        if (currentAvailability == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentAvailability.writeToParcel(dest, flags)
        }
        // Strings need no presence flag because writeString accepts null and readString returns
        // it.
        dest.writeString(descriptor)
        val currentDiscountPrice = discountPrice
        if (currentDiscountPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentDiscountPrice.writeToParcel(dest, flags)
        }
        dest.writeString(familyName)
        val currentId = id
        if (currentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currentId)
        }
        dest.writeString(image)
        val currentIsCarbonOffset = isCarbonOffset
        if (currentIsCarbonOffset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean takes two ints when present: true is written as 1, 1 and false as 1, 0,
            // while null is a single 0.
            dest.writeInt(if (currentIsCarbonOffset) { 1 } else {0 })
        }
        dest.writeString(itemId)
        val currentPrice = price
        if (currentPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentPrice.writeToParcel(dest, flags)
        }
        dest.writeString(productUrl)
        val currentQuantity = quantity
        if (currentQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currentQuantity)
        }
        dest.writeString(title)
        val currentTotalPrice = totalPrice
        if (currentTotalPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentTotalPrice.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Item> = object : Parcelable.Creator<Item> {
            // Produces an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }

            // Kotlin evaluates named arguments in the order written, so each presence flag is read
            // before its payload and the properties are read in the same sequence writeToParcel
            // wrote them.
            override fun createFromParcel(source: Parcel): Item {
                return Item(
                          availability = if (source.readInt() == 0) null else Availability.CREATOR.createFromParcel(source),
                            descriptor = source.readString(),
                         discountPrice = if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source),
                            familyName = source.readString(),
                                    id = if (source.readInt() == 0) null else source.readInt(),
                                 image = source.readString(),
                        isCarbonOffset = if (source.readInt() == 0) null else source.readInt() != 0,
                                itemId = source.readString(),
                                 price = if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source),
                            productUrl = source.readString(),
                              quantity = if (source.readInt() == 0) null else source.readInt(),
                                 title = source.readString(),
                            totalPrice = if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source))
                }
        }
    }
}
