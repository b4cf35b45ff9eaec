/*
 * Serializable type and token pair that ReportPayLoad carries as its scope. Either value may be
 * null.
 */
package backend.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.philips.ohc.multiplatform.backendcommunication.models.Scope")
data class Scope(
    var type: String? = null,
    var token: String? = null
)
