/*
 * Models one product entry for kotlinx.serialization. The relationship id and dart name must be
 * passed even when null. Every other field defaults to null and may be left out of the input. The
 * endpoint id and subscription flag are var, so they can be changed after decoding.
 */
package app.oblania

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.philips.ohc.multiplatform.data.Product")
data class Product2(
    val relationshipId: String?,
    val productDartName: String?,
    val productFriendlyName: String? = null,
    var alexaEndPointId: String? = null,
    val appLinks: Links? = null,
    val webLinks: Links? = null,
    var isSubscribed: Boolean? = null,
    val isInventoryLow: Boolean? = null,
    val onDeviceInventory: Int? = null,
    val householdInventory: Int? = null
) {
    /**
     * Prints Product rather than Product2 and lists every property in declaration order, with
     * nulls shown as null.
     */
    override fun toString(): String =
        "Product(relationshipId=" + relationshipId + ", productDartName=" + productDartName +
            ", productFriendlyName=" + productFriendlyName + ", alexaEndPointId=" + alexaEndPointId +
            ", appLinks=" + appLinks + ", webLinks=" + webLinks + ", isSubscribed=" + isSubscribed +
            ", isInventoryLow=" + isInventoryLow + ", onDeviceInventory=" + onDeviceInventory +
            ", householdInventory=" + householdInventory + ")"
}
