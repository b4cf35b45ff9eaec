/*
 * Extends BaseCallback with storage readiness, brushing and IMU status, progress as processed and
 * total bytes, session-type changes, runtime-data requests and a nullable SessionDataCallback.
 */
package com.philips.cdp.ohc.connectivity.services.storage

import callbacks.BaseCallback

interface SessionEventHandler : BaseCallback {
    fun onStorageReady()
    fun onBrushingStateChanged(brushing: Boolean)
    fun setSessionDataCallback(sessionDataCallback: SessionDataCallback?)
    fun requestRuntimeData()
    fun stopExtraction2()
    fun onImuStatusChanged(imuStatus: Boolean)
    fun onSessionProgress(processedBytes: Int, totalBytes: Int)
    fun onSessionTypesChanged(sessionTypes: List<SessionTypes>)
}
