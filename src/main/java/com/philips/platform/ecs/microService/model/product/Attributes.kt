package com.philips.platform.ecs.microService.model.product

import android.os.Parcelable
import com.philips.platform.ecs.microService.model.common.Availability
import com.philips.platform.ecs.microService.model.common.Price
import kotlinx.parcelize.Parcelize

/**
 * The shop's side of a product: its title, its price (and a lower price while it is on offer)
 * and its stock.
 */
@Parcelize
data class Attributes(
    var title: String? = null,
    var price: Price? = null,
    var discountPrice: Price? = null,
    var availability: Availability? = null
) : Parcelable
