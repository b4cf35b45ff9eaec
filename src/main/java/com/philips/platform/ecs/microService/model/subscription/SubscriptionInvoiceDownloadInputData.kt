/*
 * Pairs invoice download attributes with a type string; Parcelize generates its Parcelable
 * implementation.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionInvoiceDownloadInputData(
    val attributes: SubscriptionInvoiceDownloadInputAttributes,
    val type: String
): Parcelable
