/*
 * Maps a product's links for kotlinx.serialization; each field defaults to null so missing keys
 * still decode, and inventoryHistory alone is kept as a raw JsonObject.
 */
package responsemodels

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ProductLinks(
    var deviceList: String? = null,
    var settings: String? = null,
    var teaser: String? = null,
    var sensorTrackingSelection: String? = null,
    var productSelection: String? = null,
    var inventoryHistory: JsonObject? = null,
    var inventoryManagement: String? = null,
    var installedInventory: String? = null,
    var help: String? = null,
)
