/*
 * Holds one session's three pressure counts and accelZ value. Gson writes these private fields
 * under their @SerializedName keys, so highPressure appears as highPressureCount in the JSON.
 */
package com.philips.cdp.ohc.pririren.data_extraction.brushheadreplacement

import com.google.gson.annotations.SerializedName

data class ElviVikReplacementData(
    @SerializedName("sessionId")
    private val sessionId: Int,
    @SerializedName("highPressureCount")
    private val highPressure: Int,
    @SerializedName("mediumPressureCount")
    private val mediumPressure: Int,
    @SerializedName("lowPressureCount")
    private val lowPressure: Int,
    @SerializedName("accelZ")
    private val accelZ: Int
)
