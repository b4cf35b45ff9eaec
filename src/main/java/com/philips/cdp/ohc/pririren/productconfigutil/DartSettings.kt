/*
 * Gson-mapped dart settings: an enable flag that defaults to false, a redirect URL, a promotion
 * block, and the handle list read from the "supportedHandles" key.
 */
package com.philips.cdp.ohc.pririren.productconfigutil

import com.google.gson.annotations.SerializedName

class DartSettings {
    @get:JvmName("getIsEnabled")
    @SerializedName("enable")
    val isEnabled = false

    @SerializedName("dartRedirectURL")
    val dartRedirectURL: String? = null

    @SerializedName("smartOrderPromotion")
    val smartOrderPromotion: SmartOrderPromotion? = null

    @SerializedName("supportedHandles")
    val supportedHandlesReplenishmentKeys: List<DartSupportedHandles>? = null
}
