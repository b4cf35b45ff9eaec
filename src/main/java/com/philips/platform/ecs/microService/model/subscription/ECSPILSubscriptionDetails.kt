/*
 * Holds a subscription's attributes, id and type; every field is nullable and defaults to null.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ECSPILSubscriptionDetails(var attributes: ECSPILCommerceSubscriptionAttributes? = null,
                                     var id: String? = null,
                                     var type: String? = null) : Parcelable
