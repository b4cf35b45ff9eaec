/*
 * Holds a cart's id, type and attributes; ECSShoppingCart wraps it under "data".
 */
package com.philips.platform.ecs.microService.model.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Data(var attributes: Attributes? = null, var id: String? = null, var type: String? = null) : Parcelable
