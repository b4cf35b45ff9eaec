/*
 * Runs an offline download of stored sessions by chaining one sync state per session type with a
 * small service-state machine of idle, resuming and active. setSessionTypes fills an ordered set
 * and a queue of types, and setReadyToDownload picks the first sync state and passes readiness to
 * the current service state. Idle moves to resuming, and resuming either goes active and resumes
 * the sync state or falls back to idle, while active returning to idle calls onFinished. Each sync
 * state's completion callback polls the next type from the queue, and an empty queue ends on the
 * completed state. Codes and data from the registered callback reach whichever sync state is
 * current, and progress goes to the listener.
 */
package com.philips.cdp.ohc.connectivity.services.storage

import com.philips.cdp.ohc.connectivity.services.storage.servicestates.ServiceState
import com.philips.cdp.ohc.connectivity.services.storage.servicestates.ServiceStateActive
import com.philips.cdp.ohc.connectivity.services.storage.servicestates.ServiceStateIdle
import com.philips.cdp.ohc.connectivity.services.storage.servicestates.StateResuming
import com.philips.cdp.ohc.connectivity.services.storage.syncstates.OfflineSyncState
import com.philips.cdp.ohc.connectivity.services.storage.syncstates.OfflineSyncStateBrushing
import com.philips.cdp.ohc.connectivity.services.storage.syncstates.OfflineSyncStateCompleted
import com.philips.cdp.ohc.connectivity.services.storage.syncstates.OfflineSyncStateGyro
import logging.Logger
import java.util.Collections
import java.util.LinkedList

/**
 * Storage service context to handle the offline sync of stored sessions.
 *
 */
internal abstract class StorageServiceHandlerContext : OfflineSyncManager, SyncSessionController {

    /**
     * Reads currentState at call time, so after it is registered it follows every state change
     * without being registered again.
     */
    private val offlineDataCallback: OfflineSyncStateInterface = object : OfflineSyncStateInterface {
        override fun onCode(code: Int) {
            currentState?.onCode(code)
        }

        override fun onProgress(percentage: Int) {
            listener?.onProgress(percentage)
        }

        override fun onData(data: ByteArray) {
            currentState?.onData(data)
        }
    }

    private var listener: OfflineSyncListener? = null
    private var currentState: OfflineSyncState? = null
    private var idleState: ServiceStateIdle? = null
    private var resumingState: StateResuming? = null
    private var activeState: ServiceStateActive? = null
    private var currentServiceState: ServiceState? = null
    val offlineSyncListener: OfflineSyncListener?
        get() {
            return listener
        }

    private fun setServiceState(serviceState: ServiceState?) {
        currentServiceState = serviceState
        currentServiceState?.let {
            it.start()
        }
    }

    private fun initServiceStates() {
        // The lambdas read the state fields when they run, after this method has assigned all
        // three, so the non-null assertions hold in normal use.
        idleState = ServiceStateIdle { setServiceState(resumingState!!) }
        // True means resume: go active and resume the current sync state; false returns to idle.
        resumingState = StateResuming {
            if (it) {
                setServiceState(activeState!!)
                currentState?.resume()
            } else {
                setServiceState(idleState!!)
            }
        }
        activeState = ServiceStateActive {
            setServiceState(idleState!!)
            currentState?.onFinished()
        }
        // Assigned directly rather than through setServiceState, so idle's start() is not called
        // here.
        currentServiceState = idleState
    }

    constructor() {
        initSyncStates()
        initServiceStates()
    }

    private lateinit var completedState: OfflineSyncStateCompleted
    private lateinit var gyroState: OfflineSyncStateGyro
    private lateinit var brushingState: OfflineSyncStateBrushing

    private fun initSyncStates() {
        Logger.d("BLE_CONNECTIVITY", "StorageServiceHandlerContext: initializeSyncStates " + this)

        completedState = OfflineSyncStateCompleted(this as SyncSessionController)

        // Gyro hands its download status on to the next state in the queue.
        gyroState = OfflineSyncStateGyro(this as SyncSessionController) { downloadStatus ->
            moveToNextState(downloadStatus)
        }

        // Brushing always passes false to the next state and then returns the service state to
        // idle, which starts idle.
        brushingState = OfflineSyncStateBrushing(this as SyncSessionController) {
            moveToNextState(false)
            idleState?.let { setServiceState(it) }
        }

        // Null means no sync state is chosen yet, which setCurrentSyncStateIfRequired checks for.
        currentState = null
    }

    /**
     * The status must be set before start(), so the new state begins with it.
     */
    private fun moveToNextState(downloadStatus: Boolean) {
        Logger.d("BLE_CONNECTIVITY", "moveToNextState() downloadStatus= $downloadStatus")
        setNextState()
        currentState?.onDownloadStatus(downloadStatus)
        currentState?.start()
    }

    /**
     * Keeps insertion order and drops duplicates: [GYRO, BRUSHING, GYRO] becomes GYRO, BRUSHING.
     */
    private val sessionTypesSet: MutableSet<SessionTypes> = Collections.synchronizedSet(linkedSetOf())
    private val sessionTypesQueue = LinkedList<SessionTypes>()

    /**
     * Refills the queue from the set so a new download walks all the types again.
     */
    private fun resetTypesQueue() {
        sessionTypesQueue.clear()
        sessionTypesQueue.addAll(sessionTypesSet)
        Logger.d("BLE_CONNECTIVITY", "resetTypesQueue() types:$sessionTypesQueue")
    }

    private fun setCurrentSyncStateIfRequired() {
        Logger.d("BLE_CONNECTIVITY", "setCurrentSyncStateIfRequire()")
        // A call during a running sync leaves the chosen state as it is.
        if (sessionTypesSet.isNotEmpty() && currentState == null) {
            setNextState()
        }
    }

    private fun setNextState() {
        // poll() returns null on an empty queue, which falls to completed; [GYRO, BRUSHING] yields
        // gyro, then brushing, then completed.
        currentState = when (sessionTypesQueue.poll()) {
            SessionTypes.SESSION_GYRO -> gyroState
            SessionTypes.SESSION_BRUSHING -> brushingState
            else -> completedState
        }
        Logger.d("BLE_OFFLINE_SYNC", "setNextState() = ${currentState?.javaClass?.simpleName}")
    }

    /**
     * Builds fresh state objects, clears currentState to null, sets the service state to idle and
     * refills the queue.
     */
    @Synchronized
    override fun resetOfflineDownloadState() {
        Logger.d("BLE_OFFLINE_SYNC", "StorageServiceHandlerContext: resetOfflineDownloadState " + this)
        initSyncStates()
        initServiceStates()
        resetTypesQueue()
    }

    @Synchronized
    override fun setReadyToDownload(readyToDownload: Boolean) {
        // setSessionTypes must come before any request to start downloading.
        if (readyToDownload && sessionTypesSet.isEmpty()) {
            throw IllegalStateException("sessionTypes are not initialized. call setSessionTypes(types)")
        }
        Logger.d("BLE_OFFLINE_SYNC", "setReadyToDownload():" + readyToDownload + " Thread: " + Thread.currentThread().name)
        setCurrentSyncStateIfRequired()
        currentServiceState?.setReadyToDownload(readyToDownload)
    }

    override fun setOfflineSyncListener(syncListener: OfflineSyncListener?) {
        Logger.d("BLE_CONNECTIVITY", "setOfflineSyncListener:" + syncListener)
        listener = syncListener
    }

    @Synchronized
    override fun stopDownload() {
        currentState?.stop()
        // The sync state is stopped first, then the service state is told downloading is off.
        currentServiceState?.setReadyToDownload(false)
    }

    override fun onDownloadCompleted(status: Boolean) {
        // Registers the data callback whatever the status value is.
        registerOfflineDataCallback(offlineDataCallback)
    }

    @Synchronized
    override fun updateProgress(gyroProgress: Int, brushkProgress: Int) {
        // The lateinit states are assigned in the constructor, so they exist before this can be
        // called.
        gyroState.setProgress(gyroProgress)
        brushingState.setProgress(brushkProgress)
    }

    @Synchronized
    override fun setSessionTypes(sessionTypes: List<SessionTypes>) {
        // Locks the synchronized set so the clear and refill run as one step for other holders of
        // its lock.
        synchronized(sessionTypesSet) {
            sessionTypesSet.clear()
            sessionTypesSet.addAll(sessionTypes)
        }
        // Replaces the queue contents, so a second call before a reset does not queue the types again.
        sessionTypesQueue.clear()
        sessionTypesQueue.addAll(sessionTypesSet)
        Logger.d("BLE_OFFLINE_SYNC", "setSessionTypes :$sessionTypesQueue")
    }
}
