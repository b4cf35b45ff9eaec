package com.philips.cdp.ohc.pririren.productconfigutil

import com.google.gson.annotations.SerializedName

/**
 * The "drs" block of the country's product details: whether replenishment is offered, and the
 * handle model names it is offered for.
 */
class DrsSettings {
    @SerializedName("enable")
    val isEnabled = false

    @SerializedName("supportedHandles")
    val supportedHandles: List<String>? = null
}
