/*
 * Holds price strings plus an optional numeric amount and passes them between Android components
 * as a Parcel. writeToParcel and the Parcel constructor must handle fields in the same order,
 * because a Parcel stores no field names. The nullable amount is stored after an int presence
 * flag.
 */
package com.philips.platform.ecs.microService.model.common

import android.os.Parcel
import android.os.Parcelable

data class Price(
    var currencyIso: String? = null,
    var currency: String? = null,
    var formattedValue: String? = null,
    var value: Double? = null,
    var priceType: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyIso)
        parcel.writeString(currency)
        parcel.writeString(formattedValue)
        val price = value
        // The flag tells the reader whether a double follows. For example, 9.99 writes 1 then
        // 9.99, while null writes only 0, so the constructor skips readDouble and restores null.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        parcel.writeString(priceType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(parcel)
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}
