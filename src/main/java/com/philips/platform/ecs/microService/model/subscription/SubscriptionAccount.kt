/*
 * Parcelable account wrapper whose data field is a required val, so it cannot be built empty.
 */
package com.philips.platform.ecs.microService.model.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionAccount( val data: SubscriptionAccountData) : Parcelable
