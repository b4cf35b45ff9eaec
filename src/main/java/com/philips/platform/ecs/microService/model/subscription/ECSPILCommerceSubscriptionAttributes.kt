/*
 * Holds the attributes of one commerce subscription and turns them into an Android Parcel and
 * back, so the object can be passed in an Intent or Bundle. writeToParcel writes every field in
 * constructor order. CREATOR.createFromParcel reads the fields back in that same order and passes
 * them by position to the primary constructor. An int flag comes before each nullable number,
 * Boolean, the nested rule set and the rate-plan list: 0 means null and 1 means a value follows.
 * Strings are written directly, because Parcel.writeString and readString handle null themselves.
 * Both sides must change together, since adding, removing or reordering a field on one side shifts
 * every later read.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a nullable var, so any attribute may be missing. As a data class, equals,
 * hashCode and copy compare or copy all of them.
 */
data class ECSPILCommerceSubscriptionAttributes(
    var accountId: String?,
    var accountName: String?,
    var accountNumber: String?,
    var autoRenew: Boolean?,
    var bundleName: String?,
    var businessRuleSet: ECSPILSubscriptionBusinessRuleSet?,
    var contentDescription: String?,
    var contentLegalC: String?,
    var contractEffectiveDate: String?,
    var contractedMrr: Double?,
    var correlationId: String?,
    var currentTerm: Int?,
    var currentTermPeriodType: String?,
    var customerAcceptanceDate: String?,
    var initialTerm: Int?,
    var initialTermPeriodType: String?,
    var invoiceOwnerAccountId: String?,
    var invoiceOwnerAccountName: String?,
    var invoiceOwnerAccountNumber: String?,
    var invoiceSeparately: Boolean?,
    var isBusinessRuleSetFound: Boolean?,
    var nextPaymentDate: String?,
    var nextShipmentDate: String?,
    var notificationTrigger: String?,
    var orderNumber: String?,
    var paidByPartner: String?,
    var promoCodes: String?,
    var ratePlans: List<ECSPILSubscriptionDashboardRatePlan?>?,
    var renewalSetting: String?,
    var renewalTerm: Int?,
    var renewalTermPeriodType: String?,
    var resumeDate: String?,
    var returnRefundStatus: String?,
    var revision: String?,
    var serviceActivationDate: String?,
    var shopOrderNumber: String?,
    var status: String?,
    var subscriptionChannel: String?,
    var subscriptionEndDate: String?,
    var subscriptionModelType: String?,
    var subscriptionNumber: String?,
    var subscriptionStartDate: String?,
    var subscriptionStatus: String?,
    var termEndDate: String?,
    var termStartDate: String?,
    var termType: String?,
    var totalContractedValue: Double?,
    var version: Int?
) : Parcelable {
    // Parcel fields have no names, so only the order of the writes identifies each value. This
    // sequence must match createFromParcel exactly.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(accountName)
        parcel.writeString(accountNumber)
        // A nullable Boolean takes up to two ints. With autoRenew = false the method writes 1 and
        // then 0. With null it writes only 0, and the reader reads nothing more for this field.
        if (autoRenew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (autoRenew == true) 1 else 0)
        }
        parcel.writeString(bundleName)
        if (businessRuleSet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested rule set writes its own fields inline, with no length prefix. Reading
            // therefore relies on ECSPILSubscriptionBusinessRuleSet.CREATOR reading back exactly
            // what this call wrote.
            businessRuleSet!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(contentDescription)
        parcel.writeString(contentLegalC)
        parcel.writeString(contractEffectiveDate)
        if (contractedMrr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast. The null check just
            // above is what guarantees a value here.
            parcel.writeDouble(contractedMrr!!)
        }
        parcel.writeString(correlationId)
        if (currentTerm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentTerm!!)
        }
        parcel.writeString(currentTermPeriodType)
        parcel.writeString(customerAcceptanceDate)
        if (initialTerm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(initialTerm!!)
        }
        parcel.writeString(initialTermPeriodType)
        parcel.writeString(invoiceOwnerAccountId)
        parcel.writeString(invoiceOwnerAccountName)
        parcel.writeString(invoiceOwnerAccountNumber)
        if (invoiceSeparately == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Same two-int encoding as autoRenew: a presence flag, then 1 for true or 0 for false.
            parcel.writeInt(if (invoiceSeparately == true) 1 else 0)
        }
        if (isBusinessRuleSetFound == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBusinessRuleSetFound == true) 1 else 0)
        }
        parcel.writeString(nextPaymentDate)
        parcel.writeString(nextShipmentDate)
        parcel.writeString(notificationTrigger)
        parcel.writeString(orderNumber)
        parcel.writeString(paidByPartner)
        parcel.writeString(promoCodes)
        // The list is written as a presence flag, then its size, then one presence flag per
        // element, each followed by that element's fields. For example, [planA, null] becomes 1,
        // 2, 1, <planA fields>, 0, and an empty list becomes 1, 0.
        if (ratePlans == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ratePlans!!.size)
            for (i in ratePlans!!) {
                if (i == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    i.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(renewalSetting)
        if (renewalTerm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(renewalTerm!!)
        }
        parcel.writeString(renewalTermPeriodType)
        parcel.writeString(resumeDate)
        parcel.writeString(returnRefundStatus)
        parcel.writeString(revision)
        parcel.writeString(serviceActivationDate)
        parcel.writeString(shopOrderNumber)
        parcel.writeString(status)
        parcel.writeString(subscriptionChannel)
        parcel.writeString(subscriptionEndDate)
        parcel.writeString(subscriptionModelType)
        parcel.writeString(subscriptionNumber)
        parcel.writeString(subscriptionStartDate)
        parcel.writeString(subscriptionStatus)
        parcel.writeString(termEndDate)
        parcel.writeString(termStartDate)
        parcel.writeString(termType)
        if (totalContractedValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // totalContractedValue and version are the last two fields, and createFromParcel reads
            // them in this same order.
            parcel.writeDouble(totalContractedValue!!)
        }
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version!!)
        }
    }

    // Returns 0 because no file descriptors or other special objects are written.
    override fun describeContents(): Int {
        return 0
    }

    // The companion object is named CREATOR, so the outer class gets a static CREATOR field.
    // Android's Parcelable machinery looks for a field with exactly that name.
    companion object CREATOR : Parcelable.Creator<ECSPILCommerceSubscriptionAttributes> {
        /**
         * Kotlin evaluates constructor arguments from left to right, so the reads take values in
         * the same order they were written. Each `if (parcel.readInt() == 0)` uses up the presence
         * flag before deciding whether to read a value.
         */
        override fun createFromParcel(parcel: Parcel): ECSPILCommerceSubscriptionAttributes {
            return ECSPILCommerceSubscriptionAttributes(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else ECSPILSubscriptionBusinessRuleSet.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else ArrayList<ECSPILSubscriptionDashboardRatePlan?>().apply {
                    // List(n) { ... } is used only to run its block n times. The list it builds is
                    // thrown away, and the elements go into the enclosing ArrayList through add. A
                    // size of 0 gives an empty, non-null list, which matches what was written for
                    // an empty list. A negative size makes List throw IllegalArgumentException.
                    List(parcel.readInt()) {
                        // Adds null where the element flag is 0. Otherwise it delegates to the
                        // rate plan's CREATOR, which must read exactly the fields that its
                        // writeToParcel wrote.
                        add(
                            if (parcel.readInt() == 0) null
                            else ECSPILSubscriptionDashboardRatePlan.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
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
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Parcel uses this when reading arrays of this type. It returns an array of the requested
         * size with every slot set to null.
         */
        override fun newArray(size: Int): Array<ECSPILCommerceSubscriptionAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
