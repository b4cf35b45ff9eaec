/*
 * Carries only the subscription number for an invoice request, made Parcelable by Parcelize.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionInvoiceInputAttributes (
    val subscriptionNumber: String
):Parcelable
