/*
 * Serializable sign-in payload whose SerialName annotations map snake_case JSON keys onto
 * camelCase properties.
 */
package backend.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The code property is a Boolean read from the authorization_code key.
 */
@Serializable
data class IAMModel(
    @SerialName("id_token")
    val idToken: String,
    val provider: String,
    @SerialName("redirect_uri")
    val redirectUri: String,
    @SerialName("authorization_code")
    val code: Boolean
)
