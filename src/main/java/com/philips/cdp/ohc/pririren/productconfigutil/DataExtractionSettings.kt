/*
 * Gson-mapped data extraction flag, false when the JSON has no "enable" key.
 */
package com.philips.cdp.ohc.pririren.productconfigutil

import com.google.gson.annotations.SerializedName

class DataExtractionSettings {
    @get:JvmName("getIsEnabled")
    @SerializedName("enable")
    val isEnabled = false
}
