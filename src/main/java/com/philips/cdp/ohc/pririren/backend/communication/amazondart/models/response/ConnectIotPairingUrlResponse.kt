/*
 * Gson model whose JSON "entry" array becomes a list of PairingUrlResponseModel, or null when
 * there is no such array.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response

import com.google.gson.annotations.SerializedName

data class ConnectIotPairingUrlResponse(
    @SerializedName("entry")
    var pairingUrlResponse: ArrayList<PairingUrlResponseModel>? = null
)
