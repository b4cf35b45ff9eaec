/*
 * Serializable report body that pairs an optional list of ReportEndPoint with a Scope. Both fields
 * default to null.
 */
package backend.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.philips.ohc.multiplatform.backendcommunication.models.ReportPayLoad")
data class ReportPayLoad(
    var endpoints: ArrayList<ReportEndPoint>? = null,
    var scope: Scope? = null
)
