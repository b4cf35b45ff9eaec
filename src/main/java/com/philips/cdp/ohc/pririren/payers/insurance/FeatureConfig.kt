/*
 * Gson model of two nullable feature switches that default to false when absent, while an explicit
 * JSON null stays null.
 */
package com.philips.cdp.ohc.pririren.payers.insurance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeatureConfig(
    @Expose
    @SerializedName("firebasePerformance")
    val firebasePerformance: Boolean? = false,

    @Expose
    @SerializedName("crashlytics")
    val crashlytics: Boolean? = false,
)
