/*
 * Translates device data extraction listener events into calls on three collaborators: a session
 * manager for ordinary session types, a diagnostics handler and a motor runtime (Zalvoria)
 * handler. Incoming data is handed to the matching handler, and onTypeStarted tells that handler
 * to flush for the given type. Both extraction start and extraction finish go to the session
 * manager. Finish also triggers the injected showHandleError callback.
 */
package com.philips.cdp.ohc.pririren.data_extraction.manager

import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionListener
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.data_extraction.DataExtractionManager2
import com.philips.cdp.ohc.pririren.data_extraction.diagnosticService.DiagnosticsServiceDataExtractionHandler
import com.philips.cdp.ohc.pririren.data_extraction.diagnosticService.ZalvoriaServiceDataExtractionHandler
import com.philips.cdp.ohc.utility.log.PririrenLog

/**
 * Routes device listener events to the session, diagnostics and Zalvoria service handlers.
 */
class DataExtractionCallback(
    private val sessionDataExtractionHandler: DataExtractionManager2,
    private val diagnosticsServiceDataExtractionHandler: DiagnosticsServiceDataExtractionHandler,
    private val zalvoriaServiceExtractionHandler: ZalvoriaServiceDataExtractionHandler,
    private val showHandleError: () -> Unit
) : DataExtractionListener {

    override fun onExtractionStart() {
        PririrenLog.i(
                "BLE_DATA_EXTRACTION",
                "onDownloadComplete()"
        )

        sessionDataExtractionHandler.onDownloadComplete()
    }


    override fun onTypeStarted(
            dataExtractionType: DataExtractionType
    ) {
        val threadName = Thread.currentThread().name
        PririrenLog.i(
                "BLE_DATA_EXTRACTION",
                "onDownloadCompletedForType() sessionDataType: $dataExtractionType thread: $threadName",
        )

        // Only the diagnostics and cumulative motor runtime types have their own handlers. Every
        // other type falls through to the session manager, with the type passed along.
        when (dataExtractionType) {
            DataExtractionType.DIAGNOSTICS_SERVICE -> diagnosticsServiceDataExtractionHandler.flush()
            DataExtractionType.CUMULATIVE_MOTOR_RUNTIME -> zalvoriaServiceExtractionHandler.flush()
            else -> sessionDataExtractionHandler.flushDataType(dataExtractionType)
        }
    }

    /**
     * This only logs. No handler is told about it, so a type with no data leaves every handler's
     * state untouched.
     */
    override fun onNoDataAvailable(dataExtractionType: DataExtractionType) {
        PririrenLog.i(
                "BLE_DATA_EXTRACTION",
                "noDataAvailable() for ${dataExtractionType.name}"
        )
    }

    override fun onDataExtractionResult(data: Map<Int, Any?>) {
        diagnosticsServiceDataExtractionHandler.onDataReceived(data)
    }

    override fun onSessionDataReceived(
        id: Int,
        dataExtractionType: DataExtractionType,
        sessionTypeData: List<ByteArray>
    ) {
        val threadName = Thread.currentThread().name
        PririrenLog.i(
                "BLE_DATA_EXTRACTION",
                "onDataDownloaded() sessionId: $id, sessionDataType: $dataExtractionType ,Thread: $threadName"
        )

        // The session id is passed as the dataSize argument. The byte chunks are forwarded exactly
        // as received.
        sessionDataExtractionHandler.dispatchData(
                dataSize = id,
                dataExtractionType = dataExtractionType,
                sessionTypeData = sessionTypeData
        )

    }

    override fun onMotorRuntimeReceived(data: Int) {
        zalvoriaServiceExtractionHandler.onDataReceived(data)
    }

    override fun onExtractionFinished() {
        PririrenLog.i("BLE_DATA_EXTRACTION", "onDownloadCancelled()")
        // The session manager is shut down before the error callback runs, so whatever
        // showHandleError triggers sees a stopped session handler.
        sessionDataExtractionHandler.shutdown()
        showHandleError()
    }
}
