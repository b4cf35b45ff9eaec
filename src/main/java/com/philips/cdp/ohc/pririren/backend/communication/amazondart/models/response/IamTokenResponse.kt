/*
 * Gson model carrying two token strings, read from the JSON keys access_token and code; either one
 * stays null when its key is missing.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response

import com.google.gson.annotations.SerializedName

data class IamTokenResponse
    (
    @SerializedName("access_token")
    var iamAccessToken: String? = null,

    @SerializedName("code")
    var iamAuthorizationToken: String? = null

    )
