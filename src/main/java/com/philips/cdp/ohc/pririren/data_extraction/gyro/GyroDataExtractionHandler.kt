/*
 * Collects one gyro sample per session and writes them together as one JSON array when extraction
 * ends. handleData parses a session's first record and appends the result to a list kept across
 * calls; flush serializes that list on the dispatcher, and release only logs.
 */
package com.philips.cdp.ohc.pririren.data_extraction.gyro

import com.google.gson.Gson
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.data_extraction.SessionDataHandler
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GyroDataExtractionHandler(private val dispatcher: CoroutineDispatcher) :
    SessionDataHandler() {

    companion object {
        private const val TAG = "BLE_DATA_EXTRACTION"
    }

    private val gyroSamples = ArrayList<GyroData>()


    override fun release() {
        PririrenLog.i(TAG, "Gyro data extraction cancelled")
    }

    override fun flush() {
        PririrenLog.i(TAG, "Gyro data extraction completed")
        if (gyroSamples.isNotEmpty()) {
            // Fire-and-forget: flush returns before the file is written, and the list is
            // serialized only when the coroutine runs.
            CoroutineScope(dispatcher).launch {
                saveToFile("GyroCompensation", "GyroCompensationData.json", Gson().toJson(gyroSamples))
            }
        }
    }

    override fun handleData(dataExtractionType: DataExtractionType, sessionId: Int, data: List<ByteArray>) {
        if (data.isEmpty()) {
            PririrenLog.i(TAG, "No Gyro data available for session $sessionId")
            return
        }
        // Only the first record of a session carries the gyro sample
        GyroDataParser.parse(sessionId, data[0])?.let {
            // A record shorter than 13 bytes yields null and adds nothing.
            gyroSamples.add(it)
        }
    }
}
