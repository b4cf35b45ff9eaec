/*
 * Holds the list of commerce bundles and parcels it as a presence flag, a count, then each Bundle
 * record in list order. The list is read back in the same order.
 */
package com.philips.platform.ecs.microService.model.bundle

import android.os.Parcel
import android.os.Parcelable

data class Bundles(
    val commerceBundles: List<Bundle>? = null

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list writes only the flag 0, with no count after it.
        if (commerceBundles == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(commerceBundles.size)
            commerceBundles.forEach { i ->
                i.writeToParcel(out, flags)
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bundles> = object : Parcelable.Creator<Bundles> {
            override fun createFromParcel(parcel: Parcel): Bundles {
                val bundleExists = parcel.readInt()
                var entries: MutableList<Bundle>? = null
                if (bundleExists != 0) {
                    val size = parcel.readInt()
                    entries = mutableListOf()
                    // The range 0 .. size-1 runs size times; for size 0 it is 0..-1 and empty, so
                    // an empty list comes back empty rather than null.
                    for (i in 0 .. size-1) {
                        entries.add(i, Bundle.CREATOR.createFromParcel(parcel))
                    }

                }
                return Bundles(entries)
            }

            override fun newArray(size: Int): Array<Bundles?> = arrayOfNulls(size)
        }
    }
}
