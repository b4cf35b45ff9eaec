/*
 * Collects usage records, one per session, from raw byte payloads and saves them as a single JSON
 * file. handleData parses the first array of each session and keeps successful results in
 * dataList. flush serializes that list on the injected dispatcher, and release only logs.
 */
package com.philips.cdp.ohc.pririren.data_extraction.elvivik

import com.google.gson.Gson
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.data_extraction.SessionDataHandler
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ElviVikDataExtractionHandler(
    private val dispatcher: CoroutineDispatcher
) : SessionDataHandler() {

    /**
     * Shared between handleData, which appends to it, and flush, which serializes it. It grows
     * with each parsed session until the object is discarded.
     */
    private val dataList = arrayListOf<ElviVikData>()

    override fun handleData(
        dataExtractionType: DataExtractionType,
        sessionId: Int,
        data: List<ByteArray>
    ) {
        // An empty list would make data[0] throw, so the method returns here and logs the session
        // id.
        if (data.isEmpty()) {
            PririrenLog.i(TAG, "No ElviVik data available for session $sessionId")
            return
        }
        // Only the first byte array of the data is parsed
        ElviVikDataParser.parse(sessionId, data[0])?.let {
            dataList.add(it)
        }
    }

    override fun flush() {
        PririrenLog.i(TAG, "ElviVik data extraction completed")
        if (dataList.isNotEmpty()) {
            // A fresh scope is created per flush, so the JSON is built and saved asynchronously,
            // after flush has already returned.
            CoroutineScope(dispatcher).launch {
                this@ElviVikDataExtractionHandler.saveToFile(
                    "ElviVik",
                    "ElviVikIdData.json",
                    Gson().toJson(dataList)
                )
            }
        } else {
            PririrenLog.i(TAG, "ElviVik data empty")
        }
    }

    override fun release() {
        PririrenLog.i(TAG, "ElviVik data extraction cancelled")
    }

    companion object {
        private const val TAG = "BLE_DATA_EXTRACTION"
    }
}
