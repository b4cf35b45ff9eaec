package model

/**
 * What the shop's sign-in call sends: the signed-in user's token, the client it was issued to and
 * the kind of grant.
 */
class OAuthData(
    val token: String,
    val client: Client = Client.OIDC,
    val clientSecret: String = "",
    val grantType: GrantType = GrantType.OIDC
) {
    enum class Client(val id: String) { OIDC("mec_oidc") }

    enum class GrantType(val value: String) { OIDC("oidc") }
}
