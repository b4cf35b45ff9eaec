package com.philips.cdp.ohc.pririren.coco.plf

import auth.AccessTokenCallback
import com.philips.platform.authsatk.AuthSatk
import com.philips.platform.authsatk.AuthSatkException

/**
 * The backend session (HSDP) that a signed-in user's sign-in token is exchanged for.
 * accessToken and userId are empty while there is no session.
 */
interface PlfAuthSatk {
    val accessToken: String
    val userId: String
    val authSatk: AuthSatk

    fun initHSDP()

    fun exchangeToken(
        loginId: String,
        accessToken: String?,
        onTokenExchangeSuccess: () -> Unit,
        onTokenExchangeFailed: (AuthSatkException) -> Unit
    )

    fun refreshToken(onSuccess: () -> Unit, onFailure: (AuthSatkException) -> Unit)

    fun refreshToken(callback: AccessTokenCallback)
}
