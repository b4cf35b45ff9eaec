/*
 * Records a motor runtime value and, on flush, saves it as a one-field JSON object. onDataReceived
 * overwrites the stored runtime, so only the latest value counts. If no runtime was received,
 * flush writes nothing and logs an error. Unlike the diagnostics handler, this one has no default
 * dispatcher, so a dispatcher must be passed in.
 */
package com.philips.cdp.ohc.pririren.data_extraction.diagnosticService

import app.download.FileMetadata
import com.philips.cdp.ohc.pririren.data_extraction.DataSaver
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ZalvoriaServiceDataExtractionHandler(
    private val dispatcher: CoroutineDispatcher,
    private val onSaveCompletion: (FileMetadata, Boolean) -> Unit,
) : DataSaver() {
    /**
     * A null value means no runtime has been received yet, and flush checks for that.
     */
    private var motorRuntime: Int? = null

    override fun release() {
        PririrenLog.i("BLE_DATA_EXTRACTION", "ZalvoriaService data extraction cancelled")
    }

    fun onDataReceived(runtime: Int) {
        PririrenLog.i("BLE_DATA_EXTRACTION", "ZalvoriaService onDataReceived: $runtime")
        motorRuntime = runtime
    }

    override fun flush() {
        PririrenLog.i("BLE_DATA_EXTRACTION", "ZalvoriaService onDownloadCompletedForType")
        motorRuntime?.let {
            CoroutineScope(dispatcher).launch {
                // Built with a string template; for example, a runtime of 3600 gives
                // {"motorTimeInSec":3600}.
                val json = "{\"motorTimeInSec\":$motorRuntime}"
                PririrenLog.e(TAG, "Motor Runtime: $json")
                // Passes the names "MotorData" and "MotorData.json", the JSON text and the
                // completion callback to the inherited saveToFile.
                saveToFile("MotorData", "MotorData.json", json, onSaveCompletion)
            }
        } ?: PririrenLog.e("BLE_DATA_EXTRACTION", "Motor runtime is null")
    }

    companion object {
        private const val TAG = "BLE_DATA_EXTRACTION"
    }
}
