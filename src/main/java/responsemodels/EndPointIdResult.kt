/*
 * Decodes one result, reading the JSON "id" field into alexaEndPointId, with a default when
 * missing.
 */
package responsemodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EndPointIdResult(@SerialName("id") val alexaEndPointId: String = "")
