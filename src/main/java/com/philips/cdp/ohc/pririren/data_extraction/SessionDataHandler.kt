/*
 * Defines what each per-type handler must do: accept a batch of raw byte arrays through
 * handleData, and inherit saving, flush and release from DataSaver.
 */
package com.philips.cdp.ohc.pririren.data_extraction

import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType

abstract class SessionDataHandler : DataSaver() {
    abstract fun handleData(
        extractionType: DataExtractionType,
        dataSize: Int,
        data: List<ByteArray>,
    )
}
