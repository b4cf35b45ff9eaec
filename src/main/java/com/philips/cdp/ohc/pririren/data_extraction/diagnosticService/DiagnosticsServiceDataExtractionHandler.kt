/*
 * Keeps the latest parsed diagnostics and writes them as JSON when the download finishes.
 * onDataReceived parses each incoming map and replaces the stored snapshot, so only the last one
 * is saved. flush then serializes it with Gson on the given dispatcher, which is IO by default,
 * and passes the text to the inherited saveToFile together with onSaveCompletion.
 */
package com.philips.cdp.ohc.pririren.data_extraction.diagnosticService

import app.download.FileMetadata
import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.data_extraction.DataSaver
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiagnosticsServiceDataExtractionHandler(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    val onSaveCompletion: (FileMetadata, Boolean) -> Unit,
) : DataSaver() {
    /**
     * Null until onDataReceived runs, so a flush before then hands null to Gson.
     */
    private var diagnosticsData: DiagnosticServiceData? = null
    override fun release() {
        PririrenLog.i("BLE_DATA_EXTRACTION", "DiagnosticService data extraction cancelled")
    }

    override fun flush() {
        PririrenLog.i("BLE_DATA_EXTRACTION", "DiagnosticService onDownloadCompletedForType")
        // Each flush starts a new scope that is not tied to this handler, so release does not stop
        // a save that has already been launched.
        CoroutineScope(dispatcher).launch {
            Gson().toJson(diagnosticsData).let {
                PririrenLog.e(TAG, "Diagnostic Service Data: $it")
                saveToFile("DiagnosticService", "DiagnosticServiceData.json", it, onSaveCompletion)
            }
        }
    }

    fun onDataReceived(data: Map<Int, Any?>) {
        PririrenLog.i("BLE_DATA_EXTRACTION", "DiagnosticService onDataReceived: $data")
        diagnosticsData = DiagnosticsParser.parseDiagnosticServiceData(data)
    }

    companion object {
        private const val TAG = "BLE_DATA_EXTRACTION"
    }
}
