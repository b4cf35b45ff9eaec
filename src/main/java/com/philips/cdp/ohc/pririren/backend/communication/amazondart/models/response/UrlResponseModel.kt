/*
 * Gson model for a "resource" object, giving its "urls" list, its nested trustee and its "id";
 * each field stays null when its key is absent.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response

import com.google.gson.annotations.SerializedName

data class UrlResponseModel(
    @SerializedName("urls")
    var pairingUrls: List<String>? = null,

    @SerializedName("trustee")
    var trustee: TrusteeResponseBody? = null,

    @SerializedName("id")
    var relationShipId: String? = null
)
