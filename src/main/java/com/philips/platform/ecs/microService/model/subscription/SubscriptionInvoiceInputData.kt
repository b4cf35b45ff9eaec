/*
 * Pairs invoice input attributes with a type string, made Parcelable by Parcelize.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionInvoiceInputData(
    val attributes: SubscriptionInvoiceInputAttributes,
    val type: String
):Parcelable
