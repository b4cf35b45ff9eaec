/*
 * Base for per-type moment handlers: it extends DataSaver and adds handleData, which receives each
 * type's filtered result, possibly null.
 */
package com.philips.cdp.ohc.pririren.data_extraction.moment

import app.oblania.StringListHolder
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.data_extraction.DataSaver

abstract class MomentDataHandler : DataSaver() {
    abstract fun handleData(dataExtractionType: DataExtractionType, data: StringListHolder?)
}
