/*
 * Gson model that wraps the "resource" object of one element of the entry array as a
 * UrlResponseModel.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response

import com.google.gson.annotations.SerializedName

data class PairingUrlResponseModel(
    @SerializedName("resource")
    var resource: UrlResponseModel? = null
)
