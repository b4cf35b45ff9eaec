/*
 * Lazily creates and caches one moment handler per supported type, with all handlers sharing the
 * given coroutine dispatcher. It counts their completion reports and calls onCompletion once the
 * number of distinct reported types reaches handlerSize.
 */
package com.philips.cdp.ohc.pririren.data_extraction.moment

import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.data_extraction.moment.elviVik.ElviVikMomentExtractionHandler
import com.philips.cdp.ohc.pririren.data_extraction.moment.brushing.BrushingMomentExtractionHandler
import kotlinx.coroutines.CoroutineDispatcher

class MomentDataExtractionHandlerProvider(
    private val dispatcher: CoroutineDispatcher,
    private val handlerSize: Int,
    private val onCompletion: () -> Unit,
) {

    private val handlers = mutableMapOf<DataExtractionType, MomentDataHandler>()
    /**
     * Entries are keyed by type, so a second report for the same type overwrites its entry instead
     * of counting again.
     */
    private val completionResults = mutableMapOf<DataExtractionType, Boolean>()

    // Invokes onCompletion once every expected handler has reported a result.
    private fun recordResult(type: DataExtractionType, success: Boolean) {
        completionResults[type] = success
        // With handlerSize 2, the first report makes the size 1 and nothing happens. A second,
        // distinct type makes the size 2 and fires onCompletion. Later reports keep the size at 2
        // and fire it again until reset.
        if (completionResults.size == handlerSize) onCompletion()
    }

    /**
     * Handlers are cleared along with the results, so the next getHandler builds fresh handlers
     * instead of reusing earlier ones.
     */
    fun reset() {
        handlers.clear()
        completionResults.clear()
    }

    /**
     * Unsupported types throw IllegalArgumentException, and nothing is cached for them.
     */
    fun getHandler(dataExtractionType: DataExtractionType): MomentDataHandler {
        return handlers.getOrPut(dataExtractionType) {
            when (dataExtractionType) {
                DataExtractionType.BRUSHING_MOMENT -> BrushingMomentExtractionHandler(
                    dispatcher,
                ) {
                    recordResult(
                        DataExtractionType.BRUSHING_MOMENT,
                        it,
                    )
                }

                DataExtractionType.BRUSH_HEAD_MOMENT -> ElviVikMomentExtractionHandler(
                    dispatcher,
                ) {
                    recordResult(
                        DataExtractionType.BRUSH_HEAD_MOMENT,
                        it,
                    )
                }

                else -> throw IllegalArgumentException("Unsupported moment data type: $dataExtractionType")
            }
        }
    }
}
