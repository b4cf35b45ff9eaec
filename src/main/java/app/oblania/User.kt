/*
 * Holds identity-provider, IAM and Amazon credentials for a user, with optional subscription and
 * consent lists; every field is nullable and is serialized under the fixed serial name below.
 */
package app.oblania

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.philips.ohc.multiplatform.data.User")
data class User (
    val idpGUID: String?,
    val idpAccessToken: String?,
    val idpIdToken: String?,
    val iamGUID: String?,
    val iamAccessToken: String?,
    val iamAuthToken: String?,
    val amazonAuthCode: String?,
    val subscriptions: List<SubscriptionDetails>?,
    val consents: List<Consent2>?
) {
    companion object
}
