package com.philips.platform.authsatk.client.ph

import auth.ExchangeTokenResponse
import com.squareup.moshi.JsonClass

/**
 * The exchange object of a PH login answer: the session tokens and the user they belong to.
 */
@JsonClass(generateAdapter = true)
internal data class PHExchangeTokenExchange(
    val accessToken: String,
    val refreshToken: String,
    val user: PHUser
) {
    fun toExchangeTokenResponse() = ExchangeTokenResponse(accessToken, user.userUUID, refreshToken)
}
