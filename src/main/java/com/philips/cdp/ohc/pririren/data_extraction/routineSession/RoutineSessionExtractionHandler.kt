/*
 * Collects routine sessions from extracted packets and writes them to one JSON file when
 * extraction ends. handleData parses each session's first packet and appends the result to an
 * in-memory list. flush serializes the whole list on the given dispatcher and saves it under
 * RoutineSessions, or only logs when nothing was collected.
 */
package com.philips.cdp.ohc.pririren.data_extraction.routineSession

import com.google.gson.Gson
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.data_extraction.SessionDataHandler
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RoutineSessionExtractionHandler(private val dispatcher:CoroutineDispatcher) : SessionDataHandler() {
    /**
     * Filled by handleData and read inside the coroutine that flush launches.
     */
    private val routineSessions: ArrayList<RoutineSessionData> = ArrayList()
    companion object {}

    override fun release() {
        PririrenLog.i("BLE_DATA_EXTRACTION", "ElviVik data extraction cancelled")
    }

    override fun flush() {
        PririrenLog.i("BLE_DATA_EXTRACTION", "RoutineSession data extraction completed")
        CoroutineScope(dispatcher).launch {
                if (routineSessions.isNotEmpty()) {
                    saveToFile(
                        directory = "RoutineSessions",
                        fileName = "RoutineSessionData.json",
                        data = Gson().toJson(routineSessions)
                    )
                } else {
                    PririrenLog.i(
                        "BLE_DATA_EXTRACTION",
                        "RoutineSession data empty"
                    )
                }
            }
    }

    override fun handleData(
        dataExtractionType: DataExtractionType,
        sessionId: Int,
        data: List<ByteArray>,
    ) {
        if (data.isEmpty()) {
            PririrenLog.i("BLE_DATA_EXTRACTION", "No RoutineSession data available for session $sessionId")
            return
        }
        // Only the first packet is parsed, and any further entries in data are ignored.
        val parsed = RoutineSessionParser.parseRoutineSession(data[0])

        // A null result is dropped without a log entry here; it comes from a packet shorter than
        // 13 bytes or from a mode that cannot be mapped.
        parsed?.let { routineSessions.add(it) }

    }
}
