/*
 * Body posted to the Relationship endpoint, linking a trustor to a trustee with a time-to-live and
 * attributes.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondart.models

import com.google.gson.annotations.SerializedName

data class PairingModel @JvmOverloads constructor(
    @SerializedName("resourceType")
    val resourceType: String,
    @SerializedName("Type")
    val type: String,
    @SerializedName("trustor")
    val trustor: TrustorModel,
    @SerializedName("trustee")
    val trustee: TrustorModel,
    @SerializedName("ttl")
    val ttl: Long,
    @SerializedName("attributes")
    val attributes: AttributeModel,
)
