/*
 * Runs offline download of stored sessions as two linked state machines. The sync machine takes
 * session types from a queue, uses one OfflineSyncState per type and ends in the completed state.
 * The service machine, made of idle, resuming and reset states, turns readiness reports into
 * resume and pause calls on the current sync state. Session types must be set before ready is
 * reported, and onStorageReady rebuilds both machines and refills the queue.
 */
package com.philips.cdp.ohc.connectivity.services.storage

import app.ble.DebugLog
import com.philips.cdp.ohc.connectivity.services.storage.servicestates.ExitOnFalseState
import com.philips.cdp.ohc.connectivity.services.storage.servicestates.ExitOnTrueState
import com.philips.cdp.ohc.connectivity.services.storage.servicestates.ServiceState
import com.philips.cdp.ohc.connectivity.services.storage.servicestates.StateResuming
import com.philips.cdp.ohc.connectivity.services.storage.syncstates.OfflineSyncState
import com.philips.cdp.ohc.connectivity.services.storage.syncstates.OfflineSyncStateBrushing
import com.philips.cdp.ohc.connectivity.services.storage.syncstates.OfflineSyncStateCompleted
import com.philips.cdp.ohc.connectivity.services.storage.syncstates.OfflineSyncStateGyro
import java.util.Collections
import java.util.LinkedList

abstract class SessionStorageServiceHandlerContext(storageServiceImpl: StorageService) :StorageServiceWrapper(storageServiceImpl), SessionEventHandler {
    /**
     * Receives completed session ids from onActiveSessionId; while it is null, those completions
     * are dropped.
     */
    var offlineSyncListener: SessionDataCallback? = null
        private set

    /**
     * Stays null until setCurrentSyncStateIfRequired or moveToNextState picks a state, and
     * initSyncStates resets it to null.
     */
    private var currentSyncState: OfflineSyncState? = null
    private lateinit var gyroSyncState: OfflineSyncStateGyro
    private lateinit var brushingSyncState: OfflineSyncStateBrushing
    private lateinit var completedSyncState: OfflineSyncStateCompleted

    private var idleServiceState: ExitOnTrueState? = null
    private var resumingState: StateResuming? = null
    private var resetServiceState: ExitOnFalseState? = null
    private var currentServiceState: ServiceState? = null

    /**
     * mutableSetOf keeps insertion order and drops duplicates, so the queue built from this set
     * follows the order in which types were first given.
     */
    private val sessionTypesSet = Collections.synchronizedSet(mutableSetOf<SessionTypes>());
    private val sessionTypesQueue = LinkedList<SessionTypes>()

    private val syncCallbacks = object : StorageNotificationListener {
        override fun onSessionData(data: ByteArray) {
            currentSyncState?.onSessionData(data)
        }

        override fun onSacpStatus(status: Int) {
            currentSyncState?.onSacpDataReceived(status)
        }

        override fun onActiveSessionId(id: Int) {
            offlineSyncListener?.onSessionCompleted(id)
        }
    }

    /**
     * Assigns the state before calling enter(), so a transition made inside enter() is not
     * overwritten afterwards.
     */
    private fun setCurrentServiceState(value: ServiceState?) {
        currentServiceState = value
        value?.enter()
    }

    /**
     * Idle moves to resuming; resuming moves to reset and resumes the download when shouldDownload
     * is true, or goes back to idle otherwise; reset goes back to idle and pauses the current sync
     * state.
     */
    private fun initServiceStates() {
        idleServiceState = ExitOnTrueState({ setCurrentServiceState(resumingState!!) })
        resumingState = StateResuming { shouldDownload ->
            if (shouldDownload) {
                setCurrentServiceState(resetServiceState!!)
                currentSyncState?.resumeDownload()
            } else {
                setCurrentServiceState(idleServiceState!!)
            }
        }
        resetServiceState = ExitOnFalseState({
            setCurrentServiceState(idleServiceState!!)
            currentSyncState?.pause()
        })

        // Set directly rather than through setCurrentServiceState, so idle's enter() is not called
        // here.
        currentServiceState = idleServiceState
    }

    private fun initSyncStates() {
        DebugLog.info("BLE_CONNECTIVITY", "StorageServiceHandlerContext: initializeSyncStates $this")

        completedSyncState = OfflineSyncStateCompleted(this)
        // When the gyro phase ends, its download status is passed on to the next queued state.
        gyroSyncState = OfflineSyncStateGyro(this, { downloadStatus -> moveToNextState(downloadStatus)})
        brushingSyncState = OfflineSyncStateBrushing(this, {
            // Brushing always passes false, then returns the service machine to idle.
            moveToNextState(false)
            idleServiceState?.let { setCurrentServiceState(it) }
        })

        currentSyncState = null
    }

    init {
        initSyncStates()
        initServiceStates()
    }

    ///////////////////////////////////////////////////////////////////////
    /////////////////////////////SYNC Control//////////////////////////////
    ///////////////////////////////////////////////////////////////////////
    private fun moveToNextState(doDownload:Boolean) {
        DebugLog.info("BLE_CONNECTIVITY", "moveToNextState() downloadStatus= $doDownload")
        setNextSyncState()
        currentSyncState?.setPauseDownload(doDownload)
        currentSyncState?.onEnterState()
    }

    private fun resetTypesQueue() {
        sessionTypesQueue.clear()
        sessionTypesQueue.addAll(sessionTypesSet)
        DebugLog.info("BLE_CONNECTIVITY", "resetTypesQueue() types:$sessionTypesQueue")
    }

    private fun setCurrentSyncStateIfRequired() {
        DebugLog.info("BLE_OFFLINE_SYNC", "setCurrentSyncStateIfRequire()")
        if (sessionTypesSet.isNotEmpty() && currentSyncState == null)
            setNextSyncState()
    }

    private fun setNextSyncState() {
        // poll returns null on an empty queue, and null or any type other than gyro and brushing
        // selects the completed state; for example, the queue [SESSION_GYRO, SESSION_BRUSHING]
        // gives gyro, then brushing, then completed.
        val type = sessionTypesQueue.poll()

        currentSyncState = when (type) {
            SessionTypes.SESSION_GYRO -> gyroSyncState
            SessionTypes.SESSION_BRUSHING -> brushingSyncState
            else -> completedSyncState
        }
        DebugLog.info(
            "BLE_OFFLINE_SYNC",
            "setNextState() = ${currentSyncState?.javaClass?.simpleName} object: $currentSyncState"
        )
    }

    @Synchronized
    override fun onStorageReady() {
        DebugLog.info("BLE_OFFLINE_SYNC", "StorageServiceHandlerContext: resetOfflineDownloadState $this")
        // New sync-state objects replace the old ones, so lastStoredSessionId values set earlier
        // by onSessionProgress are not carried over.
        initSyncStates()
        initServiceStates()
        resetTypesQueue()
    }

    @Synchronized
    override fun onBrushingStateChanged(ready: Boolean) {
        // Reporting ready before onSessionTypesChanged has filled the set throws, while reporting
        // not-ready is allowed at any time.
        if (ready && sessionTypesSet.isEmpty())
            throw IllegalStateException("sessionTypes are not initialized. call setSessionTypes(types)")

        DebugLog.info("BLE_OFFLINE_SYNC", "setReadyToDownload():$ready Thread: ${Thread.currentThread().name}")
        setCurrentSyncStateIfRequired()
        currentServiceState?.onResumeChanged(ready)
    }

    override fun setSessionDataCallback(callback: SessionDataCallback?) {
        DebugLog.info("BLE_CONNECTIVITY", "setOfflineSyncListener:$callback")
        offlineSyncListener = callback
    }

    @Synchronized
    override fun stopExtraction2() {
        currentSyncState?.onDisconnected()
        // Reports not-ready to the service machine, as onBrushingStateChanged(false) does.
        currentServiceState?.onResumeChanged(false)
    }

    override fun onImuStatusChanged(hasNewAccGyroData: Boolean) {
        // Registers syncCallbacks whatever the value of the flag.
        registerNotificationListener(syncCallbacks)
    }

    @Synchronized
    override fun onSessionProgress(gyroSessionId: Int, brushingSessionId: Int) {
        gyroSyncState.lastStoredSessionId = gyroSessionId
        brushingSyncState.lastStoredSessionId = brushingSessionId
    }

    @Synchronized
    override fun onSessionTypesChanged(sessionTypes: List<SessionTypes>) {
        // Locks the set so that clear and addAll happen as one step for other code synchronizing
        // on it.
        synchronized(sessionTypesSet) {
            sessionTypesSet.clear()
            sessionTypesSet.addAll(sessionTypes)
        }

        // Rebuilds the queue from the set, replacing any types still queued.
        resetTypesQueue()
        DebugLog.info("BLE_OFFLINE_SYNC", "setSessionTypes :$sessionTypesQueue")
    }
}
