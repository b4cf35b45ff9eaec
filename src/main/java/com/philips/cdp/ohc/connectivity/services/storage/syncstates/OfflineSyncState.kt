package com.philips.cdp.ohc.connectivity.services.storage.syncstates

import android.os.Handler
import android.os.Looper
import app.ble.DebugLog
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataCallback
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataType
import com.philips.cdp.ohc.connectivity.services.storage.SessionStorageServiceHandlerContext
import com.philips.cdp.ohc.connectivity.services.storage.SessionTypeFlags

/**
 * Base class for all synchronizing states of the session data download
 * from the storage.
 *
 */
abstract class OfflineSyncState(val storageService: SessionStorageServiceHandlerContext) {

    /**
     * Stays null until onSessionListReceived gets a count above zero. Only this class assigns it.
     */
    private var downloadIndices: List<SessionTypeFlags>? = null

    protected fun getDownloadIndices(): List<SessionTypeFlags>? = downloadIndices

    /**
     * Starts at -1 before any session is read, so onNextDowload would pick index 0 first.
     */
    protected var currentSessionIndex = -1

    private var pauseDownload = false

    protected val isPauseDownload: Boolean get() = pauseDownload

    fun setPauseDownload(pause: Boolean) {
        pauseDownload = pause
    }
    private var sacpTimeoutTask: Runnable? = null
    private val handler: Handler = Handler(Looper.getMainLooper())

    var lastStoredSessionId = 0

    private var retryCount = 0

    /**
     * Identifies the session type.
     */
    abstract fun getSessionDataType(): SessionDataType

    /**
     * Returns data provider.
     */
    abstract fun getDataProvider(): SessionDataCallback?

    init {
        DebugLog.info("BLE_OFFLINE_SYNC",   "${this::class.java.simpleName} : init()")
        initTimeoutTask()
    }

    /**
     * Init sacp timeout task
     */
    private fun initTimeoutTask() {
        // One Runnable instance is kept so that removeCallbacks matches the same object that was
        // posted.
        sacpTimeoutTask = Runnable { onSacpTimeoutTask()}
    }

    /**
     * To cancel the session read after timeout
     */
    private fun onSacpTimeoutTask(){
        DebugLog.info("BLE_OFFLINE_SYNC",   "${this::class.java.simpleName} object: $this, cancelSessionReadInProgress -> sessionID : ${downloadIndices?.get(currentSessionIndex)?.sessionId} pauseDownload : $pauseDownload")
        // A timeout that fires while paused is ignored, and no retry is counted.
        if (!pauseDownload) {
            watchSessionReadTimeout()
        }
    }

    /**
     * To retry download the data on sacp timeout
     */
    private fun watchSessionReadTimeout() {
        storageService.checkStorageStatus  {
            // Pause is checked again because it may be set between the timer firing and this
            // status callback.
            if (pauseDownload) {
                DebugLog.info("BLE_OFFLINE_SYNC",   "${this::class.java.simpleName} :cancelSessionReadInProgress -> pauseDownload is true")
                return@checkStorageStatus
            }

            // Allows two retries while retryCount is 0 and 1. The third timeout reports
            // onDataReadTimeout. Only resetRetryCount sets the count back to zero.
            if(this.retryCount < 2 ) {
                DebugLog.verbose("BLE_CONNECTIVITY",   "${this::class.java.simpleName} :cancelSessionReadInProgress -> retry download data")
                onDownloadRetry()
                retryCount++
            }else {
                DebugLog.verbose("BLE_CONNECTIVITY",   "${this::class.java.simpleName} :cancelSessionReadInProgress -> on data read timeout")
                onDataReadTimeout()
            }
        }
    }
    /**
     * To retry download the data on sacp timeout
     */
    abstract fun onDownloadRetry()

    abstract fun onDataReadTimeout()

    /**
     * Start the synchronization process.
     */
    abstract fun onEnterState()

    /**
     * State has received the data from the ble connection.
     */
    abstract fun onSessionData(data: ByteArray)

    private fun hasDownloadIndices(): Boolean {
        if (downloadIndices.isNullOrEmpty()) {
            DebugLog.verbose("BLE_CONNECTIVITY", "downloadIndices is empty or null")
            return false
        }
        return true
    }
    private fun cancelSacpTimeout() {
        // Does nothing if the task is not currently posted.
        sacpTimeoutTask?.let {
            handler.removeCallbacks(it)
        }
    }

    /**
     * Removes the sacpTimeout callback to make sure the storage doesn't enter into error state due to timeout
     * during disconnection .
     */
    fun onDisconnected() {
        DebugLog.verbose("BLE_CONNECTIVITY",   "${this::class.java.simpleName} : onHandleDisconnected(), sacpTimeoutHandler callback removed")
        cancelSacpTimeout()
    }


    protected fun resetRetryCount() {
        DebugLog.info("BLE_CONNECTIVITY",   "${this::class.java.simpleName} : resetRetryCurrentSessionTypeCount()")
        retryCount = 0
    }

    /**
     *  resume download
     */
    open fun resumeDownload() {
        DebugLog.info("BLE_CONNECTIVITY",   "resumeDownload")
        pauseDownload = false
    }



    /**
     * Download had been completed.
     */
    abstract fun onReadComplete()

    /**
     * Session access control point handling.
     *
     * @param sacp Session access control point value.
     */
    open fun onSacpDataReceived(sacp: Int) {
        DebugLog.info("BLE_OFFLINE_SYNC",   "${this::class.java.simpleName} : onSessionAccessControlPointData, sacp timeout removed: sacp=$sacp")
        cancelSacpTimeout()
    }

    /**
     * Read specific session from the storage.
     */
    abstract fun requestSessionAt(index: Int)

    /**
     * To send delete session request.
     */
    protected fun sendSessionRequest(
        sessionId: Int, onSuccess: () -> Unit
    ) {
        storageService.deleteSession(sessionId, onSuccess)
    }

    /**
     * Start sacp timeout
     */
    protected fun startSessionTimeout() {
        DebugLog.info("BLE_CONNECTIVITY","${this::class.java.simpleName} : onSessionAccessControlPointData, sacp timeout added")
        // Runs on the main looper after 5000 ms. Each call posts the same task again, so
        // cancelSacpTimeout removes every pending copy.
        handler.postDelayed(sacpTimeoutTask!!, SACP_TIMEOUT)
        storageService.resetStorage {

        }
    }

    /**
     * Builds the list of sessions to download and starts reading the first one.
     *
     * @param latestSessionId       Latest stored session id in the storage
     * @param availableCount        The current session count in storage.
     */
    protected fun onSessionListReceived(latestSessionId: Int, availableCount: Int) {
        DebugLog.info("BLE_OFFLINE_SYNC",   "Available Session Count:$availableCount and latestSessionId = $latestSessionId of ${getSessionDataType()} and lastStoredSessionId=$lastStoredSessionId ")
        // A count of zero or less completes at once without asking the data provider.
        if (availableCount > 0) {
            downloadIndices = getDataProvider()?.listSessions(
                getSessionDataType(), lastStoredSessionId, latestSessionId, availableCount
            )
            DebugLog.info("BLE_OFFLINE_SYNC", "session to download :${downloadIndices?.size} of ${getSessionDataType()}")
            // A null provider, a null list or an empty list also ends as complete.
            if (hasDownloadIndices()) {
                requestSessionAt(0)
            } else {
               onReadComplete()
            }
        } else {
            onReadComplete()
        }
    }

     fun getCurrentSessionDetail(): SessionTypeFlags? {
        // Requires the list to have been built, otherwise the non-null assertion throws. An index
        // past the end returns null.
        return if (currentSessionIndex >= downloadIndices!!.size) {
            null
        } else {
            downloadIndices!![currentSessionIndex]
        }
    }

    fun pause() {
        DebugLog.info("BLE_OFFLINE_SYNC", "----- pauseDownload of ${getSessionDataType()}")
        // The flag is set before cancelling, so any timeout or status callback still in flight
        // sees the pause.
        pauseDownload = true
        cancelSacpTimeout()
        storageService.checkStorageStatus{
            DebugLog.info("BLE_OFFLINE_SYNC", "canceled SessionReadInProgress of ${getSessionDataType()} on pause")
        }
    }

   protected fun onNextDowload(){
        val nextIndex = currentSessionIndex + 1
        DebugLog.info("BLE_OFFLINE_SYNC","readNextSession():"+nextIndex)
        // A null list counts as size 0 and completes. For example, index 2 of 3 sessions gives
        // next index 3, which is not less than 3, so it completes.
        if (nextIndex < (downloadIndices?.size ?: 0)) {
            requestSessionAt(nextIndex)
        } else {
            onReadComplete()
        }
    }

    companion object {
        /**
         * How long to wait, in milliseconds, for a session access control point response before
         * the timeout task runs.
         */
        internal const val SACP_TIMEOUT = 5000L
    }
}
