/*
 * Decodes a pairing reply whose JSON keys "urls", "trustee" and "id" map to renamed properties.
 */
package responsemodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.philips.ohc.multiplatform.backendcommunication.responsemodels.UrlResponseModel")
data class UrlResponseModel(

    @SerialName("urls")
    val pairingUrls: List<String>? = null,

    @SerialName("trustee")
    val trustee: TrusteeResponseBody? = null,

    @SerialName("id")
    val relationShipId: String? = null

)
