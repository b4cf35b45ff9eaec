/*
 * Contract for a callback-based controller that takes supported extraction types, reports to a
 * listener, and can be stopped or queried while running.
 */
package com.philips.cdp.ohc.connectivity.services.storage.data_extraction

import callbacks.BaseCallback

interface DataExtractionController : BaseCallback {
    fun setDataExtractionListener(dataExtractionListener: DataExtractionListener)
    fun onSupportedDataTypes(dataTypes: List<DataExtractionType>)
    fun stopExtraction2()
    fun stopExtraction()

    fun isExtracting(): Boolean
}
