/*
 * Wraps invoice input data as its single field, made Parcelable by Parcelize.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionInvoiceInput(
    val data: SubscriptionInvoiceInputData
):Parcelable
