/*
 * Sends each batch of raw session data to the handler for its DataExtractionType, which the
 * SessionHandlerProvider creates once and then caches. shutdown releases every cached handler and
 * then empties the cache. onDownloadComplete empties the cache without calling release.
 */
package com.philips.cdp.ohc.pririren.data_extraction

import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.utility.log.PririrenLog

class DataExtractionManager2(
    private val sessionDataExtractionHandlerProvider: SessionHandlerProvider,
) {
    fun dispatchData(
        dataSize: Int,
        dataExtractionType: DataExtractionType,
        sessionTypeData: List<ByteArray>,
    ) {
        val handler = sessionDataExtractionHandlerProvider.getHandler(dataExtractionType)
        handler.handleData(dataExtractionType, dataSize, sessionTypeData)
    }
    fun shutdown() {
        // release has to run before clearHandlers, because getHandlers is a live view of the cache
        // and is empty once it is cleared.
        sessionDataExtractionHandlerProvider.getHandlers().forEach { it.release() }
        sessionDataExtractionHandlerProvider.clearHandlers()
    }

    fun onDownloadComplete() {
        PririrenLog.i("DataExtractionHandler", "handleDownloadComplete")
        sessionDataExtractionHandlerProvider.clearHandlers()
    }

    fun flushDataType(dataExtractionType: DataExtractionType) {
        sessionDataExtractionHandlerProvider.getHandler(dataExtractionType).flush()
    }
}
