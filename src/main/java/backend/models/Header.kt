/*
 * Serializable message header made of four optional string fields, each null when missing from
 * input or unset.
 */
package backend.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.philips.ohc.multiplatform.backendcommunication.models.Header")
data class Header(
    var namespace: String? = null,
    var name: String? = null,
    var payloadVersion: String? = null,
    var messageId: String? = null
)
