/*
 * Decodes a device connection response: update state, relationship id and pairing entries. Every
 * field defaults to null, so missing keys still decode.
 */
package responsemodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConnectIotResponse(
    @SerialName("state") val stateOfUpdateDevice: String? = null,
    @SerialName("id") val relationShipId:String? = null,
    @SerialName("entry") val pairingUrlResponse: ArrayList<PairingUrlResponseModel>? = null
)
