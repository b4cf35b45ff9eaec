/*
 * Holds one configurable form field as mapped from JSON by Gson, and lets it be passed between
 * Android components as a Parcelable. writeToParcel writes the properties in a fixed order, and
 * the Parcel constructor reads them back in exactly that order, so the two must always change
 * together. Nested lists are written and read through each element type's own writeToParcel and
 * CREATOR. Android rebuilds instances and arrays through the companion CREATOR.
 */
package com.philips.platform.ecs.microService.model.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.philips.platform.ecs.microService.model.common.Country
import com.philips.platform.ecs.microService.model.common.Region

/**
 * displayName and code take their values from the JSON keys "label" and "name". Every property
 * defaults to null, so any of them may be absent. Lists rebuilt from a parcel come back as
 * ArrayList.
 */
data class ConfigField(var defaultValue: String?=null, val format: String?=null, val formatError: String?=null,
                       var isoCode: String?=null, @SerializedName("label") var displayName: String?=null, val mandatory: Boolean?=null,
                       val mandatoryError: String?=null, @SerializedName("name") val code: String?=null,
                       val options:MutableList<Option>?=null, val placeholderText: String?=null, val type: String?=null,
                       var salutations:MutableList<Salutation>?=null, var regions:MutableList<Region>?=null,
                       var supportedCountries: MutableList<Country>?=null):
        Parcelable {

    // Nullable values are stored as a presence flag followed by the value; lists as flag, size, then items
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else arrayListOf<Option>().apply { repeat(parcel.readInt()) { add(Option.CREATOR.createFromParcel(parcel)) } } },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else arrayListOf<Salutation>().apply { repeat(parcel.readInt()) { add(Salutation.CREATOR.createFromParcel(parcel)) } } },
            parcel.readInt().let { if (it == 0) null else arrayListOf<Region>().apply { repeat(parcel.readInt()) { add(Region.CREATOR.createFromParcel(parcel)) } } },
            parcel.readInt().let { if (it == 0) null else arrayListOf<Country>().apply { repeat(parcel.readInt()) { add(Country.CREATOR.createFromParcel(parcel)) } } }
    )

    /**
     * The order here must match the Parcel constructor field for field; one extra or missing write
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(defaultValue)
        parcel.writeString(format)
        parcel.writeString(formatError)
        parcel.writeString(isoCode)
        parcel.writeString(displayName)
        // A null mandatory writes only 0. A non-null one writes 1 and then its value, so false
        // becomes 1, 0.
        mandatory.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (it == true) 1 else 0) } }
        parcel.writeString(mandatoryError)
        parcel.writeString(code)
        // A list of two options writes 1, 2 and then each option's data. An empty list writes 1,
        // 0, so it is read back as an empty list rather than null.
        options.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { option -> option.writeToParcel(parcel, flags) } } }
        parcel.writeString(placeholderText)
        parcel.writeString(type)
        salutations.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { salutation -> salutation.writeToParcel(parcel, flags) } } }
        regions.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { region -> region.writeToParcel(parcel, flags) } } }
        supportedCountries.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { country -> country.writeToParcel(parcel, flags) } } }
    }


    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it.
     */
    companion object CREATOR : Parcelable.Creator<ConfigField> {
        override fun createFromParcel(parcel: Parcel): ConfigField {
            return ConfigField(parcel)
        }

        /**
         * The array has the requested size, with every slot null.
         */
        override fun newArray(size: Int): Array<ConfigField?> {
            return arrayOfNulls(size)
        }
    }
}
