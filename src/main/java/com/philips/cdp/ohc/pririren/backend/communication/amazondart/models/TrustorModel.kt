/*
 * An identifier given as a system and value pair, used for both the trustor and the trustee.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondart.models

import com.google.gson.annotations.SerializedName

data class TrustorModel @JvmOverloads constructor(
    @SerializedName("system")
    val system: String,
    @SerializedName("value")
    val value: String,
)
