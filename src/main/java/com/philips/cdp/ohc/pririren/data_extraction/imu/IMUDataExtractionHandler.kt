/*
 * Decodes all IMU records of a session and saves them as one JSON file per session. Each
 * handleData call launches a background coroutine that turns the raw records into sensor samples
 * and truncates them into IMUData. The coroutine then wraps the samples with the session id and
 * writes the file. flush and release only log.
 */
package com.philips.cdp.ohc.pririren.data_extraction.imu

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.data_extraction.SessionDataHandler
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import watson.sensor.ImuDataDecoder

class IMUDataExtractionHandler(private val dispatcher: CoroutineDispatcher) :
    SessionDataHandler() {

    companion object {
        private const val TAG = "BLE_DATA_EXTRACTION"
    }

    /**
     * Builds a JSON object with the session id and an imuData array holding one entry per sample.
     */
    private fun toJsonPayload(
        sessionId: Int,
        imuData: List<IMUData>
    ): String {
        return JsonObject().apply {
            addProperty("sessionId", sessionId)
            add("imuData", Gson().toJsonTree(imuData).asJsonArray)
        }.toString()
    }

    override fun release() {
        PririrenLog.i(TAG, "IMU data extraction cancelled")
    }

    override fun flush() {
        PririrenLog.i(TAG, "IMU data extraction completed")
    }

    override fun handleData(dataExtractionType: DataExtractionType, sessionId: Int, data: List<ByteArray>) {
        if (data.isEmpty()) {
            PririrenLog.i(TAG, "No IMU data available for session $sessionId")
            return
        }
        // handleData returns before decoding starts; each call gets its own scope and decoder.
        CoroutineScope(dispatcher).launch {
            val dataDecoder = ImuDataDecoder()
            val batchData =
                dataDecoder.toWatsonSensorData(dataDecoder.decodeImuDoubles(data)).map {
                    // Fractional axis values are truncated toward zero by toInt, so 9.8 becomes 9
                    // and -0.7 becomes 0.
                    IMUData(
                        accelerometerX = it.accX.toInt(),
                        accelerometerY = it.accY.toInt(),
                        accelerometerZ = it.accZ.toInt(),
                        gyroX = it.gyroX.toInt(),
                        gyroY = it.gyroY.toInt(),
                        gyroZ = it.gyroZ.toInt()
                    )
                }
            val payload = toJsonPayload(sessionId, batchData)
            // One file per session, so session 42 goes to ImuData_42.json.
            saveToFile("SessionIMU", "ImuData_%d.json".format(sessionId), payload)
        }
    }
}
