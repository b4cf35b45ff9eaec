/*
 * Carries a nullable inline switch and a nullable list of Providers through a Parcel. Each field
 * is preceded by a presence int. The list also stores its element count, then the element bodies.
 * createFromParcel reads these markers, counts and bodies in exactly the order writeToParcel emits
 * them.
 */
package com.philips.platform.ecs.microService.model.cart

import android.os.Parcel
import android.os.Parcelable

data class ApplicablePaymentMethodNew(
    var enableInline: Boolean? = null,
    var providers: List<Providers>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (enableInline == null) writeInt(0) else{
                    writeInt(1)
                    writeInt(if (enableInline!!) 1 else 0)
            }
            // An empty list writes 1 then 0, and reads back as an empty list rather than null.
            if (providers == null) writeInt(0) else {
                writeInt(1)
                writeInt(providers!!.size)
                // Each provider writes its own fields directly, with no per-element null marker,
                // since the list type holds no nulls.
                providers?.forEach { it.writeToParcel(this, flags) }
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplicablePaymentMethodNew> {
        override fun createFromParcel(parcel: Parcel): ApplicablePaymentMethodNew {
            val enableInline = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            var providers: ArrayList<Providers>? = null
            // Presence marker, then element count, then each element without its own marker
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // With two providers, the stream reads 1, then 2, then two element bodies in
                // sequence.
                val list = ArrayList<Providers>(size)
                for (index in 0 until size) {
                    list.add(Providers.CREATOR.createFromParcel(parcel))
                }
                providers = list
            }
            return ApplicablePaymentMethodNew(enableInline, providers)
        }

        override fun newArray(size: Int): Array<ApplicablePaymentMethodNew?> {
            return arrayOfNulls(size)
        }
    }
}
