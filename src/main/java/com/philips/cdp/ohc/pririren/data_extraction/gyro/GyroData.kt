/*
 * Holds one parsed gyro sample for Gson to write under the given keys; the start-time field
 * carries a formatted date string and the temperature whole degrees Celsius.
 */
package com.philips.cdp.ohc.pririren.data_extraction.gyro

import com.google.gson.annotations.SerializedName

data class GyroData(
    @SerializedName("sessionId")
    private val sessionId: Int,
    @SerializedName("gyroX")
    private val gyroX: Short,
    @SerializedName("gyroY")
    private val gyroY: Short,
    @SerializedName("gyroZ")
    private val gyroZ: Short,
    @SerializedName("sampleStartTimeInSeconds")
    private val sampleStartTimeInSeconds : String,
    @SerializedName("averageTemperatureInCelsius")
    private val temperatureAvgInCelsius: Int
)
