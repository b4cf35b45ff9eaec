/*
 * Serializable holder of two optional string properties for measurement and replenishment, each
 * null by default.
 */
package backend.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.philips.ohc.multiplatform.backendcommunication.models.Configuration")
data class Configuration2(
    var measurement: Property<String>? = null,
    var replenishment: Property<String>? = null,

) {
    /**
     * Labels output Configuration, not Configuration2, matching the serial name.
     */
    override fun toString(): String =
        "Configuration(measurement=" + measurement + ", replenishment=" + replenishment + ")"
}
