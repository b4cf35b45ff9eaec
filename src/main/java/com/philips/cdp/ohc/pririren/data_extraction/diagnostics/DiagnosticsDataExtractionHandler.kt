/*
 * Turns a session's raw diagnostics bytes into a JSON file. handleData hands the first byte array
 * to DiagnosticsParser on the given dispatcher, wraps the result with the session id via
 * serializeData, and passes it to the inherited saveToFile. release and flush only log.
 */
package com.philips.cdp.ohc.pririren.data_extraction.diagnostics

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.data_extraction.SessionDataHandler
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DiagnosticsDataExtractionHandler(
    private val dispatcher: CoroutineDispatcher
) : SessionDataHandler() {

    override fun handleData(
        dataExtractionType: DataExtractionType,
        sessionId: Int,
        data: List<ByteArray>
    ) {
        // An empty list ends here without launching any work.
        if (data.isEmpty()) {
            PririrenLog.i(
                BLE_DATA_EXTRACTION,
                "No Diagnostics data available for session $sessionId"
            )
            return
        }
        // A new scope is created on each call, so handleData returns before parsing or saving
        // finishes. Only the first array is used, and any later ones are ignored.
        CoroutineScope(dispatcher).launch {
            val parsedData = DiagnosticsParser.parseDiagnostics(data[0])

            if (parsedData != null) {
                val serializedData = serializeData(sessionId, parsedData)
                // For session 7 this gives "DiagnosticsData_7.json".
                val fileName = String.format("DiagnosticsData_%d.json", sessionId)
                saveToFile("Diagnostics", fileName, serializedData)
            } else {
                PririrenLog.i(
                    BLE_DATA_EXTRACTION,
                    "Diagnostics data parsing failed"
                )
            }
        }
    }

    /**
     * Produces {"sampleId":<sessionId>,"diagnosticsData":{...}}, so the session id is stored under
     * the key sampleId.
     */
    private fun serializeData(sampleId: Int, diagnosticsData: DiagnosticsData): String {
        val jsonObject = JsonObject()
        jsonObject.addProperty("sampleId", sampleId)
        jsonObject.add("diagnosticsData", Gson().toJsonTree(diagnosticsData))
        return jsonObject.toString()
    }

    override fun release() {
        PririrenLog.i(BLE_DATA_EXTRACTION, "Diagnostics data extraction cancelled")
    }

    override fun flush() {
        PririrenLog.i(BLE_DATA_EXTRACTION, "Diagnostics data extraction completed")
    }

    companion object {
        private const val BLE_DATA_EXTRACTION = "BLE_DATA_EXTRACTION"
    }
}
