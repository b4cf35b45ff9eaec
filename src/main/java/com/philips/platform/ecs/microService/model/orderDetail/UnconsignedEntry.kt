/*
 * Describes one order entry: its availability, three Price values, an image, a title and its
 * identifiers, all nullable.
 */
package com.philips.platform.ecs.microService.model.orderDetail

import android.os.Parcelable
import com.philips.platform.ecs.microService.model.common.Availability
import com.philips.platform.ecs.microService.model.common.Price
import kotlinx.parcelize.Parcelize

/**
 * quanitity is a String, so it needs parsing before any arithmetic.
 */
@Parcelize
data class UnconsignedEntry(var availability : Availability? = null, var discountPrice : Price? = null, var id : String? = null, var image : String? = null, var itemId : String? = null, var price : Price? = null, var quanitity : String? = null, var title : String? = null, var totalPrice : Price? = null) : Parcelable
