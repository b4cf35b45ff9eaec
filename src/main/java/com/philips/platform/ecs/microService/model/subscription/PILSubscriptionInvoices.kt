/*
 * Wraps nullable invoice data in one field that defaults to null and is made Parcelable by
 * @Parcelize.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PILSubscriptionInvoices( var data: SubscriptionInvoiceData? = null) : Parcelable
