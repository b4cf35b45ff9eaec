/*
 * Serializable subscription request with a skill stage and two pairs of authorization code and
 * redirect URI. Unlike the other models, all five strings are required and none is nullable.
 */
package backend.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.philips.ohc.multiplatform.backendcommunication.models.SubscriptionRequestBody")
data class SubscriptionRequestBody(
    val skillStage: String,
    val alexaAuthorizationCode: String,
    val alexaRedirectUri: String,
    val iamAuthorizationCode: String,
    val iamRedirectUri: String
)
