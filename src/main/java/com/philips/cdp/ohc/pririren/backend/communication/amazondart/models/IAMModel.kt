/*
 * Request body for the token-exchange call. The SerializedName annotations map the Kotlin names to
 * snake_case JSON keys.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondart.models

import com.google.gson.annotations.SerializedName

data class IAMModel
    @JvmOverloads
    constructor(
        @SerializedName("id_token") val idToken: String,
        @SerializedName("provider") val provider: String,
        @SerializedName("redirect_uri") val redirectUri: String,
        @SerializedName("authorization_code") val code: Boolean,
    )
