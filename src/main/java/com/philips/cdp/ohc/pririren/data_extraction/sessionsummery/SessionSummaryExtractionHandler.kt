/*
 * Collects session summaries from extracted packets and saves them as one JSON file when
 * extraction ends. handleData parses each session's first packet and wraps the result with the
 * caller's session id. flush checks for an empty list before it launches a coroutine on the given
 * dispatcher, and that coroutine writes the list under SessionSummary.
 */
package com.philips.cdp.ohc.pririren.data_extraction.sessionsummery

import com.google.gson.Gson
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.data_extraction.SessionDataHandler
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionSummaryExtractionHandler(private val dispatcher: CoroutineDispatcher) : SessionDataHandler() {

    /**
     * Entries are kept in arrival order, and entries with the same session id are all kept.
     */
    private val summaries = ArrayList<SessionSummeryData>()

    companion object {}

    override fun release() {
        PririrenLog.i("BLE_DATA_EXTRACTION", "Session Summary data extraction cancelled")
    }

    override fun flush() {
        PririrenLog.i("BLE_DATA_EXTRACTION", "Session Summary data extraction completed")

        if (summaries.isEmpty()) {
            PririrenLog.i("BLE_DATA_EXTRACTION", "Session Summary data empty")
            return
        }

        CoroutineScope(dispatcher).launch {
            saveToFile(
                directory = "SessionSummary",
                fileName = "SessionSummaryData.json",
                data = Gson().toJson(summaries)
            )
        }
    }

    override fun handleData(
        dataExtractionType: DataExtractionType,
        sessionId: Int,
        data: List<ByteArray>,
    ) {
        if (data.isEmpty()) {
            PririrenLog.i(
                "BLE_DATA_EXTRACTION",
                "No Session Summary data available for session $sessionId"
            )
            return
        }

        // Only the first packet is parsed. The session id comes from the argument, not from the
        // bytes, and a null parse adds nothing.
        SessionSummaryParser.parseSessionSummary(data[0])?.let { parsed ->
            summaries += SessionSummeryData(
                sessionID = sessionId,
                summaryData = parsed
            )
        }
    }
}
