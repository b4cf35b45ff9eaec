/*
 * Callbacks that a moment extraction run reports through: a failure or a filtered result for each
 * type, and completion of the whole run.
 */
package com.philips.cdp.ohc.pririren.data_extraction.moment

import app.oblania.StringListHolder
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType

interface MomentDataExtractionListener {
    fun onFailure(dataExtractionType: DataExtractionType)
    fun onDataFiltered(dataExtractionType: DataExtractionType, data: StringListHolder?)
    fun onDownloadComplete()
}
