package com.philips.platform.authsatk

import auth.AccessTokenCallback

/**
 * The token exchange toolkit: swaps a sign-in token for a backend session and keeps it.
 */
interface AuthSatk {
    fun exchangeToken(loginId: String, idTokenOrAccessToken: String, resultListener: AccessTokenCallback)

    fun getAccessToken(): String

    fun getUserInfo(): UserInfo

    fun refreshToken(resultListener: AccessTokenCallback)

    fun logout(resultListener: AccessTokenCallback)

    fun forceLogout(resultListener: AccessTokenCallback)
}
