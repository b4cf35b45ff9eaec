/*
 * Turns raw temperature packets from one session into a JSON file. handleData skips an empty
 * packet list. Otherwise it moves the work onto the injected dispatcher, where
 * TemperatureDataParser decodes the packets, toJson adds the session id and saveToFile writes the
 * result. release and flush only log a message.
 */
package com.philips.cdp.ohc.pririren.data_extraction.temperature

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.data_extraction.DataSaver
import com.philips.cdp.ohc.pririren.data_extraction.SessionDataHandler
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TemperatureDataExtractionHandler (private val dispatcher: CoroutineDispatcher): SessionDataHandler() {

    companion object {
        private const val TAG = "BLE_DATA_EXTRACTION"
        }
    /**
     * Builds an object such as {"sessionId":7,"temperatureData":[36,37]}, with Gson turning the
     * parsed list into a JSON array.
     */
    private fun toJson(sessionId: Int, temperatureData: List<Int>): String {
        val jsonObject = JsonObject()
        jsonObject.addProperty("sessionId", sessionId)
        val tempArray = Gson().toJsonTree(temperatureData).asJsonArray
        jsonObject.add("temperatureData", tempArray)
        return jsonObject.toString()
    }
    override fun release() {
        PririrenLog.i(TAG, "Temperature data extraction cancelled")
    }

    override fun flush() {
        PririrenLog.i(TAG, "Temperature data extraction completed")
    }

    override fun handleData(dataExtractionType: DataExtractionType, sessionId: Int, data: List<ByteArray>) {
        if (data.isEmpty()) {
            PririrenLog.i(TAG, "No Temperature data available for session $sessionId")
            return
        }
        // Each call launches in a new scope on the injected dispatcher, so handleData returns
        // before parsing and saving finish.
        CoroutineScope(dispatcher).launch {
            val temperatureData = TemperatureDataParser.parseTemperatures(data)
            val jsonPayload= toJson(sessionId, temperatureData)
            // For session 7 this gives SessionTemperatureData_7.json.
            val fileName = String.format("SessionTemperatureData_%d.json",sessionId)
            saveToFile("SessionTemperature",fileName,jsonPayload)
        }

    }
}
