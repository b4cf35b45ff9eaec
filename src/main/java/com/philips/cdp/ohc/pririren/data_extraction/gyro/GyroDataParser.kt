/*
 * Turns one raw gyro record into GyroData: a start time, three signed gyro axes and a temperature,
 * all read from fixed byte offsets, with byte 0 left unread.
 */
package com.philips.cdp.ohc.pririren.data_extraction.gyro

import com.philips.cdp.ohc.pririren.utils.BytesReader
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.log.PririrenLog

object GyroDataParser {

    private const val TAG = "BLE_DATA_EXTRACTION"

    fun parse(sessionId: Int, data: ByteArray): GyroData? {
        // Offsets reach index 12, so shorter records are rejected with null rather than read out
        // of range.
        if (data.size < 13) return null

        val sampleStartTimeInSeconds = BytesReader.readInt(data, 1, 4)
        val gyroX = BytesReader.readShort(data, 5, 2)
        val gyroY = BytesReader.readShort(data, 7, 2)
        val gyroZ = BytesReader.readShort(data, 9, 2)
        // Temperature: byte 11 is the fractional part (1/256), byte 12 the signed integer part
        val fractional = data[11].toInt() and 0xFF
        // Example: bytes 0x80 and 0xFD give 128/256 + (-3) = -2.5, which the later toInt truncates
        // to -2.
        val temperatureInCelsius = fractional / 256.0 + data[12]

        val sampleStartTimeframe =
            PririrenDateUtils.formatMillis(sampleStartTimeInSeconds * 1000L, "yyyy-MM-dd HH:mm:ss")

        val gyroData = GyroData(
            sessionId = sessionId,
            gyroX = gyroX,
            gyroY = gyroY,
            gyroZ = gyroZ,
            sampleStartTimeInSeconds = sampleStartTimeframe!!,
            temperatureAvgInCelsius = temperatureInCelsius.toInt()
        )
        PririrenLog.i(TAG, "Parsed gyro data: $gyroData")
        return gyroData

    }
}
