/*
 * Serializable subscription record holding a status flag, product details and a creation date
 * string.
 */
package app.oblania

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * products has no default value, so every constructor call must pass it.
 */
@Serializable
@SerialName("com.philips.ohc.multiplatform.data.SubscriptionDetails")
data class SubscriptionDetails(
    var status: Boolean = false,
    var products: Product2?,
    var createdDate: String? = null,

    )
