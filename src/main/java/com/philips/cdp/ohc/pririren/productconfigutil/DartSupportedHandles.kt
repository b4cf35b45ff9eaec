/*
 * Gson-mapped pair linking a dart model id to a model id; either may be null.
 */
package com.philips.cdp.ohc.pririren.productconfigutil

import com.google.gson.annotations.SerializedName

class DartSupportedHandles {
    @SerializedName("dartModelId")
    val dartModelId: String?= null

    @SerializedName("modelId")
    val modelId: String?= null
}
