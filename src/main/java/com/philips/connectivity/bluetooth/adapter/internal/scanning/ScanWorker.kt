/*
 * Runs as a WorkManager coroutine job that restarts a BLE scan in the background. It reads a JSON
 * set of ScanFilter from the "scan_filters" input key, which Scanner.enqueuePeriodicScan writes.
 * It decodes the set, gives it to the central manager and starts scanning. The context WorkManager
 * passes in must implement CentralManagerProvider. A missing key, a context that is not a
 * provider, or any exception ends the run as failure.
 */
package com.philips.connectivity.bluetooth.adapter.internal.scanning

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.logging.log
import app.logging.logError
import com.philips.connectivity.bluetooth.api.CentralManagerProvider
import com.philips.connectivity.bluetooth.gatt.ScanFilter
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.json.Json

class ScanWorker(private val workerContext: Context, private val workerParams: WorkerParameters) : CoroutineWorker(workerContext, workerParams) {

    @SuppressLint("RestrictedApi")
    override suspend fun doWork(): Result {
        try {
            val data = workerParams.inputData
            // Null when the work was enqueued without this key; the else branch turns that into
            // failure.
            val scanFiltersString = data.getString("scan_filters")
            if (scanFiltersString != null) {
                log(TAG, "Started scan work")
                return if (workerContext is CentralManagerProvider) {
                    // Uses the same SetSerializer(ScanFilter.serializer()) that encoded the data,
                    // so the formats match; malformed JSON throws and is caught below.
                    val decodedScanFilter = Json.decodeFromString(SetSerializer(ScanFilter.serializer()), scanFiltersString)
                    workerContext.centralManager.setScanFilters(decodedScanFilter)
                    workerContext.centralManager.startScan()
                    // Success only means startScan was called; whether the scan actually started
                    // is not checked here.
                    Result.success()
                } else {
                    logError(TAG, "Periodic scan is not working. Please implement CentralProvider in Application class")
                    Result.failure()
                }
            } else {
                logError(TAG, "Periodic scan is not working due to empty scan filters")
                return Result.failure()
            }
        } catch (e: Exception) {
            logError(TAG, "Periodic scan is not working due to ${e.message}")
            return Result.failure()
        }
    }

    companion object {
        private const val TAG = "ScanWorker"
    }
}
