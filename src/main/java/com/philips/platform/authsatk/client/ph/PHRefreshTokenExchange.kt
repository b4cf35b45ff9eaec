/*
 * Holds the token pair of a PH refresh answer and converts it to a RefreshTokenResponse, access
 * token first.
 */
package com.philips.platform.authsatk.client.ph

import auth.RefreshTokenResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PHRefreshTokenExchange(
    val accessToken: String,
    val refreshToken: String
) {
    fun toRefreshTokenResponse() = RefreshTokenResponse(accessToken, refreshToken)
}
