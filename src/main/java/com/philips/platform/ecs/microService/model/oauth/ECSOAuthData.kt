package com.philips.platform.ecs.microService.model.oauth

import com.google.gson.annotations.SerializedName

/**
 * The shop session handed out for the signed-in user's token.
 */
data class ECSOAuthData(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("token_type") val tokenType: String? = null,
    @SerializedName("expires_in") val expiresIn: Int? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null
)
