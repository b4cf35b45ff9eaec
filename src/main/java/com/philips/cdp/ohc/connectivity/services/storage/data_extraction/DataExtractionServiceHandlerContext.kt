/*
 * Runs a queued, one-type-at-a-time download of device data through idle, resuming and extracting
 * states. onSupportedDataTypes fills a deduplicated queue and registers the notification
 * forwarder; when resuming reports a session id, extractors are built and types are dispatched one
 * by one, each onDownloadComplete starting the next. An empty queue resets everything to idle.
 */
package com.philips.cdp.ohc.connectivity.services.storage.data_extraction

import callbacks.ProductInfoApi
import com.philips.cdp.ohc.connectivity.services.storage.StorageNotificationListener
import com.philips.cdp.ohc.connectivity.services.storage.StorageService
import com.philips.cdp.ohc.connectivity.services.storage.StorageServiceWrapper
import com.philips.cdp.ohc.connectivity.services.storage.servicestates.ExitOnFalseState
import com.philips.cdp.ohc.connectivity.services.storage.servicestates.ExitOnTrueState
import com.philips.cdp.ohc.connectivity.services.storage.servicestates.ServiceState
import com.philips.cdp.ohc.connectivity.services.storage.servicestates.StateResuming
import app.handle.HandleDataCallbacks
import app.ble.DebugLog
import java.util.Collections
import java.util.LinkedList

abstract class DataExtractionServiceHandlerContext(
    storageServiceImpl: StorageService,
    private val diagnosticServiceHandler: ProductInfoApi,
    private val zalvoriaServiceHandler: HandleDataCallbacks
) : StorageServiceWrapper(storageServiceImpl), DataExtractionController {

    private var offlineSyncListener: DataExtractionListener? = null
    private var idleState: ExitOnTrueState? = null //IDLE state
    private var extractingState: ExitOnFalseState? = null
    private var resumingState: StateResuming? = null
    private var currentState: ServiceState? = null

    /**
     * Built only when resumingState reports an available session id; initServiceStates nulls it,
     * while diagnosticExtractor and runtimeExtractor keep their old instances until the next
     * successful resume.
     */
    private var sessionExtractor: SessionDataExtractor? = null
    private var diagnosticExtractor: DiagnosticServiceDataExtractor? = null
    private var runtimeExtractor: MotorRuntimeExtractor? = null
    /**
     * FIFO queue of types still to fetch; poll() takes the head and yields null once it is empty.
     */
    private val dataTypes = LinkedList<DataExtractionType>()
    private var currentType: DataExtractionType? = null

    init {
        initServiceStates()
    }

    /**
     * Example: queue [DIAGNOSTICS_SERVICE, PRESSURE] starts the diagnostic download; after
     * onDownloadComplete, PRESSURE goes to the session extractor, and the next call finds the
     * queue empty and restarts.
     */
    private fun startNextDownload() {
        val started = pollNextDataType()?.let { dataType ->
            when (dataType) {
                DataExtractionType.DIAGNOSTICS_SERVICE -> diagnosticExtractor?.download()
                DataExtractionType.CUMULATIVE_MOTOR_RUNTIME -> runtimeExtractor?.requestCumulativeMotorRuntime()
                else -> sessionExtractor?.download(currentType!!)
            }
        }
        // no type left, or no extractor for it
        if (started == null) {
            restartExtraction()
        }
    }

    /**
     * Notifications reach the session extractor only in the extracting state; in idle or resuming
     * they are dropped, and a missing extractor is just logged.
     */
    private val serviceCallback: StorageNotificationListener = object : StorageNotificationListener {
        override fun onSessionData(data: ByteArray) {
            if (currentState !is ExitOnFalseState) {
                return
            }
            sessionExtractor?.onDataReceived2(data) ?: DebugLog.info("BLE_DATA_EXTRACTION", "bulkSessionDownloader not ready, onSessionData: ${data.size}")
        }

        override fun onSacpStatus(status: Int) {
            if (currentState !is ExitOnFalseState) {
                return
            }
            sessionExtractor?.onSacp2(status) ?: DebugLog.info("BLE_DATA_EXTRACTION", "bulkSessionDownloader not ready, onSacp: $status")
        }

        override fun onActiveSessionId(sessionId: Int) {
            if (currentState !is ExitOnFalseState) {
                return
            }
            sessionExtractor?.onActiveSessionId2(sessionId) ?: DebugLog.info("BLE_DATA_EXTRACTION", "bulkSessionDownloader not ready, onActiveSessionId: $sessionId")
        }
    }

    private fun setCurrentState(state: ServiceState?) {
        currentState = state
        state?.enter()
    }

    private fun initServiceStates() {
        sessionExtractor = null
        dataTypes.clear()

        // These lambdas dereference the other state fields with !! when invoked, so they need all
        // three assigned before any state fires.
        idleState = ExitOnTrueState { setCurrentState(resumingState!!) }

        // With a session id, fresh extractors are built, extracting is entered and the first type
        // starts; otherwise it returns to idle, cancels extractors and reports the run finished.
        resumingState = StateResuming(4000) { isSessionIdAvailable ->
            if (isSessionIdAvailable) {
                sessionExtractor = SessionDataExtractor(this)
                diagnosticExtractor = DiagnosticServiceDataExtractor(diagnosticServiceHandler, this)
                runtimeExtractor = MotorRuntimeExtractor(zalvoriaServiceHandler, this)
                setCurrentState(extractingState!!)
                startNextDownload()
            } else {
                setCurrentState(idleState!!)
                diagnosticExtractor?.cancel()
                sessionExtractor?.cancelDownload()
                offlineSyncListener?.onExtractionFinished()
            }
        }

        // Leaving extracting returns to idle, cancels the session and diagnostic downloads and
        // reports the run finished; the runtime extractor is not cancelled.
        extractingState = ExitOnFalseState {
            setCurrentState(idleState!!)
            sessionExtractor?.cancelDownload()
            diagnosticExtractor?.cancel()
            offlineSyncListener?.onExtractionFinished()
        }

        currentState = idleState
    }

    /**
     * Reached when the queue is exhausted or the type has no extractor: state and queue reset,
     * then the listener's onExtractionStart is called.
     */
    private fun restartExtraction() {
        initServiceStates()
        offlineSyncListener?.onExtractionStart()
    }

    private fun pollNextDataType(): DataExtractionType? {
        currentType = dataTypes.poll()
        return currentType
    }

    override fun onSupportedDataTypes(dataExtractionTypes: List<DataExtractionType>) {
        // isExtracting is true in resuming as well as extracting, so a request during either
        // leaves the queue untouched.
        if (isExtracting()) {
            DebugLog.info("BLE_DATA_EXTRACTION", "extractDeviceData() download in progress. Ignoring request")
            return
        }
        initServiceStates()
        // The set keeps insertion order, so [PRESSURE, TEMP, PRESSURE] queues PRESSURE then TEMP.
        Collections.synchronizedSet(mutableSetOf<DataExtractionType>()).apply {
            // eliminate duplicates
            addAll(dataExtractionTypes)
            dataTypes.addAll(this)
        }
        registerNotificationListener(serviceCallback)
        DebugLog.info("BLE_DATA_EXTRACTION", "download(): Thread: ${Thread.currentThread().name}")
        currentState?.onResumeChanged(true)
    }

    override fun setDataExtractionListener(listener: DataExtractionListener) {
        DebugLog.info("BLE_DATA_EXTRACTION", "setOfflineSyncListener:$listener")
        offlineSyncListener = listener
    }

    @Synchronized
    override fun stopExtraction2() {
        currentState?.onResumeChanged(false)
    }

    override fun stopExtraction() {
        currentState?.onResumeChanged(false)
    }

    override fun isExtracting(): Boolean {
        DebugLog.info("BLE_DATA_EXTRACTION", "isExtractingDeviceData? currentServiceState: " + currentState?.javaClass?.simpleName)
        return currentState !is ExitOnTrueState
    }

    fun getOfflineSyncListener(): DataExtractionListener? {
        return offlineSyncListener
    }

    /**
     * Reports the finished type through the listener's onTypeStarted, then dispatches the next
     * type or restarts when none remain.
     */
    fun onDownloadComplete(dataExtractionType: DataExtractionType) {
        DebugLog.info("BLE_DATA_EXTRACTION", "onDownloadComplete of $dataExtractionType")
        offlineSyncListener?.onTypeStarted(dataExtractionType)
        startNextDownload()
    }
}
