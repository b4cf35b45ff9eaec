package com.philips.platform.ecs.microService.model.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The shopper's cart as the service answers it: {"data": {"id", "type", "attributes"}}.
 */
@Parcelize
data class ECSShoppingCart(var data: Data? = null) : Parcelable {
    val id: String?
        get() = data?.id
}
