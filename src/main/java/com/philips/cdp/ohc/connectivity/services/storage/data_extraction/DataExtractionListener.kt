/*
 * Callback interface that reports extraction progress, from start through per-type outcomes to
 * finish.
 */
package com.philips.cdp.ohc.connectivity.services.storage.data_extraction

interface DataExtractionListener {

    fun onExtractionStart()

    fun onTypeStarted(dataExtractionType: DataExtractionType)

    fun onNoDataAvailable(dataExtractionType: DataExtractionType)

    fun onDataExtractionResult(dataExtractionResult: Map<Int, Any?>)

    /**
     * The chunks are a copy of what was buffered for that session, so the sender can clear its
     * buffer.
     */
    fun onSessionDataReceived(activeSessionId: Int, type: DataExtractionType, chunks: List<ByteArray>)

    fun onMotorRuntimeReceived(motorRuntime: Int)

    fun onExtractionFinished()
}
