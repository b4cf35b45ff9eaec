/*
 * Turns a raw session byte array into an ElviVikReplacementData and returns null on any failure,
 * so the handler can skip that session.
 */
package com.philips.cdp.ohc.pririren.data_extraction.brushheadreplacement

import com.philips.cdp.ohc.pririren.utils.BytesReader
import com.philips.cdp.ohc.utility.log.PririrenLog

object ElviVikReplacementDataParser {

    private const val TAG = "BLE_DATA_EXTRACTION"

    fun parse(sessionId: Int, data: ByteArray): ElviVikReplacementData? {
        return try {
            // Bytes 0 and 1 are not read. The four values come from consecutive two-byte fields at
            // offsets 2, 4, 6 and 8, so a usable payload must reach through byte 9.
            val highPressureCount = BytesReader.readInt(data, 2, 2)
            val mediumPressureCount = BytesReader.readInt(data, 4, 2)
            val lowPressureCount = BytesReader.readInt(data, 6, 2)
            val accelZ = BytesReader.readInt(data, 8, 2)

            ElviVikReplacementData(
                sessionId = sessionId,
                highPressure = highPressureCount,
                mediumPressure = mediumPressureCount,
                lowPressure = lowPressureCount,
                accelZ = accelZ
            ).also {
                PririrenLog.i(TAG, "Parsed ElviVik Replacement data: $it")
            }
        } catch (e: Exception) {
            PririrenLog.i(
                TAG,
                "Exception occurred while parsing ElviVik Replacement data: ${e.message}"
            )
            null
        }
    }
}
