/*
 * Gson model for the "trustee" object inside UrlResponseModel, reading its "value" key into
 * modelID and its "system" key into systemName.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response

import com.google.gson.annotations.SerializedName

data class TrusteeResponseBody(
    @SerializedName("value")
    var modelID: String? = null,

    @SerializedName("system")
    var systemName: String? = null

)
