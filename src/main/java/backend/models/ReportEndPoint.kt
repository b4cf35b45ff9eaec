/*
 * Serializable endpoint record holding identifiers, names and an optional list of Capability
 * entries, all defaulting to null.
 */
package backend.models

import kotlinx.serialization.Serializable

@Serializable
data class ReportEndPoint (
    var endpointId: String? = null,
    var description: String? = null,
    var friendlyName: String? = null,
    var manufacturerName: String? = null,
    var capabilities: ArrayList<Capability>? = null,
)
