/*
 * Holds one subscription rate plan from the dashboard data and carries it between Android
 * components as a Parcelable. Gson fills the properties from JSON, and writeToParcel and
 * CREATOR.createFromParcel turn them into parcel data and back. The two must read and write in
 * exactly the same order: 25 strings, then the nullable charge list, then 6 strings. Each charge
 * in the list is written and rebuilt by its own class.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only ncProductCode is renamed for Gson, to the JSON key "Product12NCCode". Under Gson's defaults
 * the other properties use their own names as keys. The order of the constructor parameters
 * matters, because createFromParcel passes its values by position.
 */
data class ECSPILSubscriptionDashboardRatePlan(
        @SerializedName("Product12NCCode")
        var ncProductCode: String? = null,
        var archType: String?,
        var baseProduct: String?,
        var bundlePlan: String?,
        var cancelDate: String?,
        var carrierURL: String?,
        var id: String?,
        var lastPaymentDate: String?,
        var lastShipmentDate: String?,
        var lockinPeriod: String?,
        var minimumPurchaseValue: String?,
        var nextPaymentDate: String?,
        var nextShipmentDate: String?,
        var pauseDate: String?,
        var productBrandName: String?,
        var productFamilyName: String?,
        var productId: String?,
        var productImageURL: String?,
        var productName: String?,
        var productRatePlanId: String?,
        var productSku: String?,
        var productStatus: String?,
        var productTitle: String?,
        var promoCode: String?,
        var purchaseValue: String?,
        var ratePlanCharges: List<ECSPILSubscriptionDashboardRatePlanCharge?>?,
        var ratePlanCountryOrg: String?,
        var ratePlanDescription: String?,
        var ratePlanName: String?,
        var ratePlanStatus: String?,
        var subscriptionModelType: String?,
        var trackingNumber: String?

) : Parcelable {

    /**
     * The companion is named CREATOR, which gives the class the static CREATOR field that
     * Android's Parcel looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ECSPILSubscriptionDashboardRatePlan> {
        override fun createFromParcel(parcel: Parcel): ECSPILSubscriptionDashboardRatePlan {
            // Every argument is matched by position, so a value read out of order lands in the
            // wrong property without any error. A new field must be added at the same place here,
            // in writeToParcel and in the constructor.
            return ECSPILSubscriptionDashboardRatePlan(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    // Presence flag, then size, then a presence flag before each charge
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // For example, a list of [charge, null] was written as 1, 2, 1, the
                        // charge's own data, 0. This read gets the size 2.
                        val size = parcel.readInt()
                        ArrayList<ECSPILSubscriptionDashboardRatePlanCharge?>(size).apply {
                            var index = 0
                            while (index != size) {
                                // A flag of 0 adds a null, so the rebuilt list keeps the same
                                // length and the same null positions as the list that was written.
                                if (parcel.readInt() == 0) {
                                    add(null)
                                } else {
                                    // The charge's own creator has to read exactly as much as its
                                    // writeToParcel wrote. If it reads more or less, every string
                                    // after the list is misread.
                                    add(ECSPILSubscriptionDashboardRatePlanCharge.CREATOR.createFromParcel(parcel))
                                }
                                index++
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * Gives Android a null-filled array of the requested size when it unparcels arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<ECSPILSubscriptionDashboardRatePlan?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because the parcel content has no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(ncProductCode)
        out.writeString(archType)
        out.writeString(baseProduct)
        out.writeString(bundlePlan)
        out.writeString(cancelDate)
        out.writeString(carrierURL)
        out.writeString(id)
        out.writeString(lastPaymentDate)
        out.writeString(lastShipmentDate)
        out.writeString(lockinPeriod)
        out.writeString(minimumPurchaseValue)
        out.writeString(nextPaymentDate)
        out.writeString(nextShipmentDate)
        out.writeString(pauseDate)
        out.writeString(productBrandName)
        out.writeString(productFamilyName)
        out.writeString(productId)
        out.writeString(productImageURL)
        out.writeString(productName)
        out.writeString(productRatePlanId)
        out.writeString(productSku)
        out.writeString(productStatus)
        out.writeString(productTitle)
        out.writeString(promoCode)
        out.writeString(purchaseValue)
        // A null list writes only 0. An empty list writes 1 and then the size 0. The reader
        // therefore gives back null for a null list and an empty list for an empty one.
        if (ratePlanCharges == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before the elements so the reader's loop knows how many
            // flag-and-charge pairs to take.
            out.writeInt(ratePlanCharges?.size!!)
            for (ecs in ratePlanCharges!!) {
                if (ecs == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    ecs.writeToParcel(out, flag)
                }
            }
        }
        // These six strings follow the list, matching the six readString calls after the list in
        // createFromParcel.
        out.writeString(ratePlanCountryOrg)
        out.writeString(ratePlanDescription)
        out.writeString(ratePlanName)
        out.writeString(ratePlanStatus)
        out.writeString(subscriptionModelType)
        out.writeString(trackingNumber)
    }
}
