/*
 * Wraps a single Data value; data stays null unless it is assigned.
 */
package com.philips.platform.ecs.microService.model.orderDetail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ECSOrderHistoryDetail(var data: Data? = null) : Parcelable
