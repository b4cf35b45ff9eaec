/*
 * Reacts to moment download events by stepping through the manager's list of moment types one at a
 * time and passing each filtered result to the dispatcher. A server failure becomes a
 * retry-or-continue prompt through the manager. When the service handler context is null, each
 * download, advance or cancel step becomes a no-op, while the manager calls still happen.
 */
package com.philips.cdp.ohc.pririren.data_extraction.manager

import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.data_extraction.moment.MomentDataExtractionDispatcher
import com.philips.cdp.ohc.pririren.data_extraction.moment.MomentDataExtractionListener
import com.philips.cdp.ohc.pririren.data_extraction.moment.MomentDataExtractionServiceHandlerContext
import com.philips.cdp.ohc.utility.log.PririrenLog
import app.download.DownloadEvent
import app.download.DownloadState
import app.oblania.StringListHolder

class MomentDataExtractionListenerImpl(
    private val momentDataExtractionHandler: MomentDataExtractionDispatcher,
    private val onComplete: () -> Unit,
    private val momentDataExtractionServiceHandler: MomentDataExtractionServiceHandlerContext?,
    private val dataExtractionManager: DataExtractionManager,
) : MomentDataExtractionListener {
    override fun onDownloadComplete() {
        PririrenLog.i("BLE_DATA_EXTRACTION", "onDownloadComplete")
    }

    override fun onFailure(type: DataExtractionType) {
        PririrenLog.d(
            "BLE_DATA_EXTRACTION", "Received onServerError for $type"
        )
            // Retry requests the download again. Continue cancels the service handler first and
            // then completes the extraction with onComplete.
            dataExtractionManager.showServerError(onRetry = {
                momentDataExtractionServiceHandler?.downloadData()
            }, onContinue = {
                momentDataExtractionServiceHandler?.cancel()
                dataExtractionManager.completeExtraction(onComplete)
            })
    }


    override fun onDataFiltered(
        dataExtractionType: DataExtractionType,
        momentData: StringListHolder?
    ) {
        // The dispatcher is notified before the last-type check. momentTypes() must not be empty,
        // because last() throws NoSuchElementException on an empty list.
        onTypeDone(dataExtractionType)
        // When the filtered type is the last of the requested types, the download is marked
        // complete and the handler cancelled; otherwise the next type is requested.
        if (dataExtractionManager.momentTypes().last() == dataExtractionType) {
            onDownloadComplete()
            dataExtractionManager.updateEUDataState(DownloadState.InProgress(DownloadEvent.DownloadComplete))
            momentDataExtractionServiceHandler?.cancel()
        } else momentDataExtractionServiceHandler?.processNextType()
        // This runs on both branches, after the handler has been cancelled or advanced. A null
        // momentData is passed through unchanged.
        momentDataExtractionHandler.dispatchData(dataExtractionType, momentData)
    }

    fun onTypeDone(type: DataExtractionType) {
        momentDataExtractionHandler.handleFailure(type)
    }
}
