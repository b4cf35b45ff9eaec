/*
 * Describes one subscription invoice with its amounts, currency, date, ids and paid status, all
 * nullable with null defaults so absent values stay null.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Money values are Doubles paired with a separate currency String, and invoiceDate stays a plain,
 * unparsed String.
 */
@Parcelize
data class PILSubscriptionInvoice(var chargeAmount: Double? = null,
                                  var currency: String? = null,
                                  var invoiceDate: String? = null,
                                  var invoiceId: String? = null,
                                  var isPaid: Boolean? = null,
                                  var subscriptionId: String? = null,
                                  var subscriptionNumber: String? = null,
                                  var chargeId: String? = null,
                                  var invoiceFileId: String? = null,
                                  var taxAmount: Double? = null,
                                  var balance: Double? = null) : Parcelable
