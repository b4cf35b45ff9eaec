/*
 * Declares callback-based operations to exchange an authorization code for tokens, refresh a token
 * and revoke a token. Each reports its outcome through a Result passed to onResult.
 */
package auth

import java.net.MalformedURLException

public interface AuthService {

    @Throws(InterruptedException::class, MalformedURLException::class)
    public fun exchangeToken(
        authCode: String?,
        clientId: String?,
        onResult: (Result<ExchangeTokenResponse>) -> Unit
    )

    @Throws(InterruptedException::class, MalformedURLException::class)
    public fun refreshToken(
        accessToken: String,
        clientId: String,
        onResult: (Result<RefreshTokenResponse>) -> Unit
    )

    @Throws(InterruptedException::class, MalformedURLException::class)
    public fun revokeToken(
        accessToken: String,
        clientId: String,
        onResult: (Result<Unit>) -> Unit
    )
}
