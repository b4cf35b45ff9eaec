package com.philips.cdp.ohc.pririren.payers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One entry of a payer's properties: the sub group's kind and its value. The first entry is the
 * member's sub group 1, the second sub group 2.
 */
data class PayerSubGroup(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("value") val value: String? = null
)
