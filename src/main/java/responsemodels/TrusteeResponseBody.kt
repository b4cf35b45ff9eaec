/*
 * Holds a trustee entry decoded from the JSON keys "value" and "system", each left null when
 * absent.
 */
package responsemodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.philips.ohc.multiplatform.backendcommunication.responsemodels.TrusteeResponseBody")
data class TrusteeResponseBody(

    @SerialName("value")
    val modelID: String? = null,

    @SerialName("system")
    val systemName: String? = null

)
