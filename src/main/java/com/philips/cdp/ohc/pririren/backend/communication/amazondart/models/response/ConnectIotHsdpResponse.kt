/*
 * Gson model that reads the JSON key "sub" into hsdpId, which stays null when the key is absent.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response

import com.google.gson.annotations.SerializedName

data class ConnectIotHsdpResponse(
    @SerializedName("sub")
    var hsdpId: String? = null
)
