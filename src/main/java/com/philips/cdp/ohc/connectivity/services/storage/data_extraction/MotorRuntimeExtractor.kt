/*
 * Fetches the cumulative motor runtime with the handler's observeCount call and passes it to the
 * service's offline sync listener. On both success and error, the service is then told that the
 * CUMULATIVE_MOTOR_RUNTIME download is complete.
 */
package com.philips.cdp.ohc.connectivity.services.storage.data_extraction

import app.ble.DebugLog
import callbacks.ResultCallback
import app.handle.HandleDataCallbacks

class MotorRuntimeExtractor(
    private val zalvoriaServiceHandler: HandleDataCallbacks,
    private var dataExtractionService: DataExtractionServiceHandlerContext
) {

    // ================= Cumulative Motor Runtime ================
    fun requestCumulativeMotorRuntime() {
        zalvoriaServiceHandler.observeCount(object : ResultCallback<Int?> {
            override fun onResult(result: Int?) {
                val cumulativeMotorRuntime = result
                DebugLog.info(
                    "BLE_DATA_EXTRACTION",
                    "Cumulative Motor Runtime downloaded: $cumulativeMotorRuntime"
                )
                // A null result skips the listener, but the type is still marked complete below.
                cumulativeMotorRuntime?.let { dataExtractionService.getOfflineSyncListener()?.onMotorRuntimeReceived(it) }
                // update state
                dataExtractionService.onDownloadComplete(DataExtractionType.CUMULATIVE_MOTOR_RUNTIME)
            }

            override fun onError(errorCode: Int, errorDesc: String) {

                dataExtractionService.onDownloadComplete(DataExtractionType.CUMULATIVE_MOTOR_RUNTIME)
            }

        })

    }
}
