/*
 * Holds one decoded IMU sample with accelerometer and gyro axes as whole numbers; Gson writes each
 * under its key, and every axis defaults to zero.
 */
package com.philips.cdp.ohc.pririren.data_extraction.imu

import com.google.gson.annotations.SerializedName

internal data class IMUData(
    @SerializedName("accelerometerX") var accelerometerX: Int = 0,
    @SerializedName("accelerometerY") private val accelerometerY: Int = 0,
    @SerializedName("accelerometerZ") private val accelerometerZ: Int = 0,
    @SerializedName("gyroX") private val gyroX: Int = 0,
    @SerializedName("gyroY") private val gyroY: Int = 0,
    @SerializedName("gyroZ") private val gyroZ: Int = 0
)
