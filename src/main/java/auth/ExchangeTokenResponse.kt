/*
 * Carries the nullable access token, user id and refresh token from exchangeToken.
 */
package auth

public data class ExchangeTokenResponse(
    public val accessToken: String?,
    public val userId: String?,
    public val refreshToken: String?,
)
