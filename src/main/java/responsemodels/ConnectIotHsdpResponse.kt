/*
 * Maps the JSON "sub" field to hsdpId, which is null when absent.
 */
package responsemodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConnectIotHsdpResponse(@SerialName("sub") val hsdpId: String? = null)
