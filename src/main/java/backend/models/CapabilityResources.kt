/*
 * Wraps an optional list of PropertyValue properties for kotlinx.serialization, read and written
 * under the serialized key friendlyNames.
 */
package backend.models

import java.util.ArrayList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.philips.ohc.multiplatform.backendcommunication.models.CapabilityResources")
data class CapabilityResources(
    @SerialName("friendlyNames")
    var event: ArrayList<Property<PropertyValue>>? = null
)
