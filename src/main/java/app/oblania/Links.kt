/*
 * Serializable set of nullable link strings, one per feature, such as device list, settings,
 * inventory and help.
 */
package app.oblania

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName encodes it under another class's name, not Links.
 */
@Serializable
@SerialName("com.philips.ohc.multiplatform.data.Links")
data class Links(
    val deviceList: String?,
    val settings: String?,
    val teaser: String?,
    val sensorTrackingSelection: String?,
    val productSelection: String?,
    val inventoryHistory: String?,
    val inventoryManagement: String?,
    val installedInventory: String?,
    val help: String?
)
