/*
 * Collects replacement records parsed from per-session byte payloads and writes them out as one
 * JSON file. The caller feeds sessions through handleData, which parses only the first array of
 * each session and keeps successful results in memory. flush then serializes the whole accumulated
 * list on the injected dispatcher, and release only logs.
 */
package com.philips.cdp.ohc.pririren.data_extraction.brushheadreplacement

import com.google.gson.Gson
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.data_extraction.SessionDataHandler
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BHReplacementDataExtractionHandler(
    private val dispatcher: CoroutineDispatcher
) : SessionDataHandler() {

    /**
     * Gains one record per successfully parsed session across handleData calls. flush reads this
     * list, and nothing in this class clears it.
     */
    private val dataList = arrayListOf<ElviVikReplacementData>()

    override fun release() {
        PririrenLog.i(TAG, "ElviVik Replacement data extraction cancelled")
    }

    override fun flush() {
        PririrenLog.i(TAG, "ElviVik Replacement data extraction completed")
        if (dataList.isNotEmpty()) {
            // Each flush builds a new scope on the injected dispatcher, so the Gson serialization
            // and the file write run after flush returns and read dataList at that later time.
            CoroutineScope(dispatcher).launch {
                this@BHReplacementDataExtractionHandler.saveToFile(
                    "ElviVikReplacement",
                    "ElviVikReplacementData.json",
                    Gson().toJson(dataList)
                )
            }
        } else {
            PririrenLog.i(TAG, "ElviVik replacement data empty")
        }
    }

    override fun handleData(
        dataExtractionType: DataExtractionType,
        sessionId: Int,
        data: List<ByteArray>
    ) {
        // Returning early on an empty list keeps data[0] from throwing for sessions that delivered
        // no payload.
        if (data.isEmpty()) {
            PririrenLog.i(TAG, "No ElviVik Replacement data available for session $sessionId")
            return
        }
        //Only the first byte array of the data is parsed
        ElviVikReplacementDataParser.parse(sessionId, data[0])?.let {
            dataList.add(it)
        }
    }

    companion object {
        private const val TAG = "BLE_DATA_EXTRACTION"
    }
}
