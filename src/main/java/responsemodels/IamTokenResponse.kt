/*
 * Decodes a token body, mapping the JSON keys access_token and code onto these properties; a
 * missing key leaves null.
 */
package responsemodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IamTokenResponse(
    @SerialName("access_token")
    var iamAccessToken: String? = null,
    @SerialName("code")
    var iamAuthorizationToken: String? = null,
)
