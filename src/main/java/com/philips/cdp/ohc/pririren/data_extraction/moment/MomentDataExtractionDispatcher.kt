/*
 * Routes extraction events to the handler the provider returns for each type: filtered data goes
 * to that handler, while completion resets the provider instead of touching any handler.
 */
package com.philips.cdp.ohc.pririren.data_extraction.moment

import app.oblania.StringListHolder
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.utility.log.PririrenLog

class MomentDataExtractionDispatcher(private val provider: MomentDataExtractionHandlerProvider) {

    fun dispatchData(dataExtractionType: DataExtractionType, data: StringListHolder?){
        provider.getHandler(dataExtractionType).handleData(dataExtractionType, data)
    }

    fun handleDownloadComplete() {
        PririrenLog.i("DataExtractionHandler", "handleDownloadComplete")
        provider.reset()
    }

    fun handleFailure(dataExtractionType: DataExtractionType) {
        // A failure only calls flush on that type's handler, and no data is passed to it.
        provider.getHandler(dataExtractionType).flush()
    }
}
