/*
 * Turns the raw pressure packets of one session into a JSON file. handleData returns early on
 * empty input. Otherwise it starts a coroutine on the injected dispatcher that hands the packets
 * to PressureDataParser and wraps the resulting samples with the session id in buildSessionJson.
 * It then saves the text through the inherited saveToFile. No result is reported back, and release
 * only logs, so a save that has been launched is not cancelled.
 */
package com.philips.cdp.ohc.pririren.data_extraction.pressure

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.data_extraction.SessionDataHandler
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PressureDataExtractionHandler(
    private val dispatcher: CoroutineDispatcher
) : SessionDataHandler() {

    override fun release() {
        PririrenLog.i("BLE_DATA_EXTRACTION", "Pressure data extraction cancelled")
    }

    override fun flush() {
        PririrenLog.i("BLE_DATA_EXTRACTION", "Pressure data extraction completed")
    }

    override fun handleData(
        dataExtractionType: DataExtractionType,
        sessionId: Int,
        data: List<ByteArray>
    ) {
        if (data.isEmpty()) {
            PririrenLog.i("BLE_DATA_EXTRACTION", "No Pressure data available for session ${sessionId}")
            return
        }

        CoroutineScope(dispatcher).launch {
            val pressureDataList = PressureDataParser.parsePressureData(data)
            val parsedPressureData = buildSessionJson(sessionId, pressureDataList)
            // Session 7 gives SessionPressureData_7.json, so a later call for the same session
            // uses the same file name.
            val pressureFileName = "SessionPressureData_%d.json".format(sessionId)
            saveToFile("SessionPressure", pressureFileName, parsedPressureData)
        }
    }

    private fun buildSessionJson(sessionId: Int, pressureDataList: List<PressureData>): String {
        val rootJson = JsonObject().apply {
            addProperty("sessionId", sessionId)
            // An empty sample list yields an empty array, for example
            // {"sessionId":7,"pressureData":[]}.
            add("pressureData", Gson().toJsonTree(pressureDataList).asJsonArray)
        }
        return rootJson.toString()
    }

    companion object
}
