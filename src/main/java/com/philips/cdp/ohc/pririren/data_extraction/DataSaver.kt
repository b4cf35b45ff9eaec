/*
 * Base class for handlers that store text. saveToFile labels the data with the cached device model
 * number as the device ID and the directory as the service name, then queues its bytes with
 * EUDataActService.saveData.
 */
package com.philips.cdp.ohc.pririren.data_extraction

import com.philips.cdp.ohc.pririren.utils.AppServices
import app.download.FileMetadata

abstract class DataSaver {
    protected fun saveToFile(
        directory: String,
        fileName: String,
        data: String,
        completion: ((FileMetadata, Boolean) -> Unit)? = null
    ) {
        val id = AppServices.getCache().device.modelNumber
        val metadata = FileMetadata(
            deviceID = id,
            serviceName = directory,
            filename = fileName
        )
        // This returns before the write happens. The optional completion is passed on unchanged to
        // the service's saveFile.
        EUDataActService.saveData(data.toByteArray(), metadata, completion)
    }

    abstract fun flush()
    abstract fun release()
}
