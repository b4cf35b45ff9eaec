/*
 * Serializable capability entry whose fields all default to null, so a key missing from the input
 * decodes as null.
 */
package backend.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The field myinterface maps to the key interface, since interface is a reserved word in Kotlin.
 */
@Serializable
data class Capability(
    var type: String? = null,
    @SerialName("interface")
    var myinterface: String? = null,
    var instance: String? = null,
    var version: String? = null,
    var properties: Properties? = null,
    var configuration: Configuration2? = null,
    var capabilityResources: CapabilityResources? = null
)
