/*
 * Reads seven diagnostic values from the product one after another and passes them to the
 * extraction service, keyed by DiagnosticsType ordinal. download() nests each read inside the
 * completion lambda of the read before it, so a read starts only after the previous callback has
 * fired. Each callback wrapper turns an error into a null result, so a failed read still moves the
 * chain forward. The shared results map is delivered by putResult once the last read completes,
 * unless cancel() was called before then.
 */
package com.philips.cdp.ohc.connectivity.services.storage.data_extraction

import callbacks.ProductInfoApi
import callbacks.ResultCallback

class DiagnosticServiceDataExtractor(
    private val diagnosticServiceHandler: ProductInfoApi,
    private var dataExtractionService: DataExtractionServiceHandlerContext
) {
    /**
     * Keys are DiagnosticsType ordinals. LinkedHashMap keeps read order rather than enum order, so
     * keys appear as 0, 1, 2, 3, 6, 5, 4, with PRESSURE_SENSOR last. The map is not cleared
     * between downloads, so a later run overwrites the same seven keys.
     */
    private var results: MutableMap<Int, Any?> = LinkedHashMap()
    /**
     * Checked only in putResult, so setting it does not stop reads that are already running.
     */
    private var cancelled = false

    // region Sequential Reads

    fun download() {
        // Reset here so that a download started after an earlier cancel can deliver its results
        // again.
        cancelled = false
        readPersistentError {
            readVolatileError {
                readInvalidChargerCount {
                    readProximity {
                        readExternalFlash {
                            readDebugInfo {
                                readPressureSensor {
                                    putResult()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun readPersistentError(next: () -> Unit) {
        // An error stores null and still calls next, so the chain does not stop on a failed read.
        diagnosticServiceHandler.readErrorValuePersistent(IntegerResultCallback { value ->
            results[DiagnosticsType.ERROR_VALUE_PERSISTENT.ordinal] = value
            next()
        })
    }

    private fun readVolatileError(next: () -> Unit) {
        diagnosticServiceHandler.readErrorValueVolatile(IntegerValueCallback { value ->
            results[DiagnosticsType.ERROR_VALUE_VOLATILE.ordinal] = value
            next()
        })
    }

    private fun readInvalidChargerCount(next: () -> Unit) {
        diagnosticServiceHandler.readInvalidChargerCount(CountResultCallback { value ->
            results[DiagnosticsType.INVALID_CHARGER_COUNT.ordinal] = value
            next()
        })
    }

    private fun readProximity(next: () -> Unit) {
        diagnosticServiceHandler.readProximityValue(RawBytesCallback { value ->
            results[DiagnosticsType.PROXIMITY_VALUE.ordinal] = value
            next()
        })
    }

    private fun readExternalFlash(next: () -> Unit) {
        diagnosticServiceHandler.readExternalFlash(ByteArrayValueCallback { value ->
            results[DiagnosticsType.EXTERNAL_FLASH.ordinal] = value
            next()
        })
    }

    private fun readDebugInfo(next: () -> Unit) {
        diagnosticServiceHandler.readDebugInformation(StringResultCallback { value ->
            results[DiagnosticsType.DEBUG_INFORMATION.ordinal] = value
            next()
        })
    }

    private fun readPressureSensor(next: () -> Unit) {
        // Last read in the chain. Its callback triggers putResult, which delivers the whole map.
        diagnosticServiceHandler.readPressureSensor(VolatileIntegerCallback { value ->
            results[DiagnosticsType.PRESSURE_SENSOR.ordinal] = value
            next()
        })
    }

    // endregion

    private fun putResult() {
        // A cancel that arrives any time before the final callback drops both the results and the
        // completion notice.
        if (cancelled) return
        // With no listener the results are skipped, but the download is still reported complete.
        dataExtractionService.getOfflineSyncListener()?.onDataExtractionResult(results)
        dataExtractionService.onDownloadComplete(DataExtractionType.DIAGNOSTICS_SERVICE)
    }

    fun cancel() {
        cancelled = true
    }

    // region Callback Classes

    private class IntegerResultCallback(
        private val onResultAction: (Int?) -> Unit
    ) : ResultCallback<Int> {
        override fun onResult(value: Int) {
            onResultAction(value)
        }
        /**
         * The error code and description are discarded and null is reported, so the stored value
         * cannot tell an error from a missing reading.
         */
        override fun onError(error: Int, errorDesc: String) {
            onResultAction(null)
        }
    }

    private class IntegerValueCallback(
        private val onResultAction: (Int?) -> Unit
    ) : ResultCallback<Int?> {
        override fun onResult(value: Int?) {
            onResultAction(value)
        }
        override fun onError(error: Int, errorDesc: String) {
            onResultAction(null)
        }
    }

    private class CountResultCallback(
        private val onResultAction: (Int?) -> Unit
    ) : ResultCallback<Int> {
        override fun onResult(value: Int) {
            onResultAction(value)
        }
        override fun onError(error: Int, errorDesc: String) {
            onResultAction(null)
        }
    }

    private class RawBytesCallback(
        private val onResultAction: (ByteArray?) -> Unit
    ) : ResultCallback<ByteArray?> {
        /**
         * The nullable type parameter lets the handler report null as a success value, which then
         * looks the same as an error.
         */
        override fun onResult(value: ByteArray?) {
            onResultAction(value)
        }
        override fun onError(error: Int, errorDesc: String) {
            onResultAction(null)
        }
    }

    private class ByteArrayValueCallback(
        private val onResultAction: (ByteArray?) -> Unit
    ) : ResultCallback<ByteArray?> {
        override fun onResult(value: ByteArray?) {
            onResultAction(value)
        }
        override fun onError(error: Int, errorDesc: String) {
            onResultAction(null)
        }
    }

    private class StringResultCallback(
        private val onResultAction: (String?) -> Unit
    ) : ResultCallback<String> {
        override fun onResult(value: String) {
            onResultAction(value)
        }
        override fun onError(error: Int, errorDesc: String) {
            onResultAction(null)
        }
    }

    private class VolatileIntegerCallback(
        private val onResultAction: (Int?) -> Unit
    ) : ResultCallback<Int> {
        override fun onResult(value: Int) {
            onResultAction(value)
        }
        override fun onError(error: Int, errorDesc: String) {
            onResultAction(null)
        }
    }

    // endregion
}
