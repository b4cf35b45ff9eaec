/*
 * Holds the two Short values that DiagnosticsParser reads from the invalid-charger Int, serialized
 * by Gson under the annotated keys.
 */
package com.philips.cdp.ohc.pririren.data_extraction.diagnosticService

import com.google.gson.annotations.SerializedName

data class InvalidChargerData(
    @SerializedName("batteryinMilliVolts") var batteryinMilliVolts: Short? = null,
    @SerializedName("invalidChargerDetectCount") var invalidChargerDetectCount: Short? = null
)
