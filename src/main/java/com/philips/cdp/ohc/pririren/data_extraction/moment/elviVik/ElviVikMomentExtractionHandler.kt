/*
 * Handles one moment payload per handleData call. A coroutine started on the injected dispatcher
 * writes the items of the holder as text under the ElviVikMoment directory, using the inherited
 * saveToFile. The success flag of that save reaches onSaveCompletion from the saveToFile callback.
 * A null holder or a null items list instead reports false synchronously, before any coroutine
 * starts. flush and release only log, so neither waits for nor cancels a save that has already
 * been launched.
 */
package com.philips.cdp.ohc.pririren.data_extraction.moment.elviVik

import app.oblania.StringListHolder
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.data_extraction.moment.MomentDataHandler
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Saves brush-head moment data to ElviVikMoment.json and reports the outcome through
 * onSaveCompletion.
 */
class ElviVikMomentExtractionHandler(
    private val dispatcher: CoroutineDispatcher,
    private val onSaveCompletion: (Boolean) -> Unit
) : MomentDataHandler() {

    override fun flush() {
        PririrenLog.i(
            "BACKEND_DATA_EXTRACTION",
            "ElviVikMomentExtractionHandler onDownloadCompletedForType"
        )
    }

    override fun release() {
        PririrenLog.i("BACKEND_DATA_EXTRACTION", "ElviVikMomentExtractionHandler cancelled")
    }

    companion object {}

    override fun handleData(dataExtractionType: DataExtractionType, data: StringListHolder?) {
        PririrenLog.i(
            "BACKEND_DATA_EXTRACTION",
            "ElviVikMomentExtractionHandler onDataReceived"
        )
        data?.let {
            it.items?.let { it ->
                CoroutineScope(dispatcher).launch {
                    saveToFile(
                        directory = "ElviVikMoment",
                        fileName = "ElviVikMoment.json",
                        data = it.toString(),
                    ) { _, success ->
                        PririrenLog.i("BACKEND_DATA_EXTRACTION", "onDataReceived onSaveCompletion")
                        // The callback's first argument is dropped, and only the boolean reaches
                        // the caller.
                        onSaveCompletion.invoke(success)
                    }
                }
            } ?: onSaveCompletion(false)
        } ?: onSaveCompletion.invoke(false)
    }

}
