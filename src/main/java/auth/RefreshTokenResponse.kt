/*
 * Carries the nullable access and refresh tokens from refreshToken.
 */
package auth

public data class RefreshTokenResponse(
    public val accessToken: String?,
    public val refreshToken: String?,
)
