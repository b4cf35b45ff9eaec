/*
 * Wraps a single DataActService instance. createService has to run before launchService, saveData
 * or updatePreparationState, because those read the lateinit service without checking it.
 * stopService, deleteData and getStatus check it first and do nothing, or return a default, until
 * it exists. Saves, deletes and state updates all run on one private single-thread dispatcher, so
 * they run one after another in the order they were submitted. launched is set by launchService
 * and cleared by stopService.
 */
package com.philips.cdp.ohc.pririren.data_extraction

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.download.Configuration
import com.philips.c2me.dataact.DataActLauncher
import app.download.DeviceDetails
import app.download.DlsThemeModel
import app.download.DownloadState
import app.download.ErrorDetails
import app.download.FileMetadata
import app.download.FolderNameConfig
import app.download.OnboardingState
import com.philips.c2me.dataact.DataActLogger
import com.philips.c2me.dataact.DataActService
import com.philips.c2me.dataact.model.ContentAlignment
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogcatLogger
import java.util.HashMap
import java.util.concurrent.Executors

object EUDataActService {

    /**
     * Assigned only in createService; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var configuration: Configuration
    private lateinit var service: DataActService
    /**
     * Using one thread keeps service calls made from different callers from overlapping.
     */
    private val dispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    var launched: Boolean = false

    fun stopService() {
        // The guard makes this a no-op if createService was never called.
        if (::service.isInitialized) {
            service.close()
            launched = false
        }
    }
    fun createService(context: Context,
        device: SnapshotStateList<DeviceDetails>,
        onDeviceSelected: () -> Unit,
        onExit: () -> Unit
    ) {
        // Capitalizes each underscore-separated part of the product name
        val folderName = "zalvoria"
            .split("_")
            .joinToString("") {
                // For example "zalvoria" becomes "Zalvoria", and "ab_cd" would become "AbCd".
                it.lowercase().replaceFirstChar { c -> c.uppercase() }
            }
        // Calling createService again replaces both this configuration and the service built from
        // it.
        configuration = Configuration(
            devices = device,
            onDeviceSelection = {
                LogcatLogger().onAdded(
                    "LaunchDataActUseCase",
                    "Device selection $it"
                )
                onDeviceSelected()
            },
            0,
            null,
            analytics = AnalyticsListener(),
            alignment = ContentAlignment.START,
            folderNameConfig = FolderNameConfig(
                name = folderName
            ),
            onExit = onExit,
        )

        service = DataActService(context, configuration)
    }

    /**
     * This needs createService to have run first; it starts at the introduction state unless the
     * caller gives another one.
     */
    fun launchService(context: Context, launchState: OnboardingState = OnboardingState.Introduction()) {
        service.launchAsActivity(
            context,
            DlsThemeModel(),
            launchState
        )
        launched = true
    }

    /**
     * The work is queued on the single service thread and the caller is not blocked.
     */
    fun saveData(data: ByteArray, metadata: FileMetadata, completion: ((FileMetadata, Boolean) -> Unit)?) {
        CoroutineScope(dispatcher).launch {
            service.saveFile(
                data = data,
                fileMetadata = metadata,
                completion = completion
            )
            // This logs after saveFile returns, whatever Boolean the completion receives.
            PririrenLog.i("BLE_DATA_EXTRACTION", "Data saved successfully")
        }
    }

    fun deleteData() {
        if (::service.isInitialized) {
            // Queued on the same thread as saves, so it runs after any saves submitted earlier.
            CoroutineScope(dispatcher).launch {
                service.loadFiles()
                PririrenLog.i("BLE_DATA_EXTRACTION", "Data deleted successfully")
            }
        }
    }

    /**
     * Suspends the caller until the service has handled the new state on the service thread.
     */
    suspend fun updatePreparationState(state: DownloadState) {
        withContext(dispatcher) {
            PririrenLog.i("BLE_DATA_EXTRACTION", "state updating to $state")
            service.onStateChanged(state)
        }
    }

    fun getStatus(): ErrorDetails {
        // Before createService this returns a freshly built default ErrorDetails.
        return if (::service.isInitialized) service.serverErrorState else ErrorDetails()
    }

    /**
     * Forwards DataAct logging callbacks to AnalyticsTracker under the "sendData" category and
     * also writes each one to the log.
     */
    class AnalyticsListener : DataActLogger {

        override fun trackEvent(
            type: String,
            message: String,
            response: String?,
            extraInfo: HashMap<String, Any>
        ) {
            // With a response, message "upload" and response "ok" are tracked as "upload:ok";
            // without one, only the message is tracked.
            if (response == null) {
                AnalyticsTracker.trackAction("sendData", "inAppNotification", message)
            } else {
                AnalyticsTracker.trackAction("sendData", "inAppNotification", "$message:$response")
            }
            PririrenLog.i(
                "BLE_DATA_EXTRACTION",
                "onNotificationEvent  $type, message: $message, response: $response, extraInfo: $extraInfo"
            )

        }

        override fun trackPageEvent(
            pageName: String,
            eventName: String?,
            extraInfo: HashMap<String, Any>,
        ) {
            // With no event name it is tracked as a page view; otherwise the event name is tracked
            // as a special-event action and pageName goes only to the log.
            if (eventName == null) {
                AnalyticsTracker.trackPage(pageName)
            } else {
                AnalyticsTracker.trackAction("sendData", "specialEvents", eventName)
            }
            PririrenLog.i(
                "BLE_DATA_EXTRACTION",
                "pageName : $pageName, eventName: $eventName, extraInfo: $extraInfo"
            )
        }
    }
}
