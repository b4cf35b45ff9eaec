package backend.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of a capability's supported list: the name of a property the endpoint reports.
 */
@Serializable
@SerialName("com.philips.ohc.multiplatform.backendcommunication.models.SupportedValue")
data class SupportedValue(
    var name: String? = null
)
