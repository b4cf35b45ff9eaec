/*
 * Purges stored brushing data through the containers held by the task handler.
 * clearBrushingDataPostDate asks the session container helper for a batch of session ids, passing
 * the timestamp and batchSize. In that callback it first deletes the records tied to those ids, if
 * any came back. It then deletes the rinse, tongue-clean and floss moments by timestamp, and
 * finally calls the finish callback.
 */
package com.philips.cdp.ohc.pririren.main.presenters

import android.content.ContentResolver
import com.philips.cdp.ohc.pririren.BasePresenter
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler

class BrushingDataPurgePresenter(
    private val taskHandler: TaskHandler,
    private val contentResolver: ContentResolver
) : BasePresenter() {

    companion object {}

    /**
     * Runs on every purge, even when no session ids came back, with the same timestamp for all
     * three moment containers.
     */
    private fun deleteMomentData(timestampMinusOneMonth: Long) {
        logInfo("HOME..DBDataRepoPresenter", "deleteMomentData")
        taskHandler.apply {
            rinseMomentContainerHelper.momentContainer.deleteMomentsPostDate(
                contentResolver,
                timestampMinusOneMonth
            )
            tongueCleanMomentContainerHelper.momentContainer.deleteMomentsPostDate(
                contentResolver,
                timestampMinusOneMonth
            )
            flossMomentContainerHelper.momentContainer.deleteMomentsPostDate(
                contentResolver,
                timestampMinusOneMonth
            )
        }
    }

    /**
     * sessionIds is one comma-separated string in parentheses, e.g. "(a, b)", passed unchanged to
     * all four deletes; the session rows themselves go last, after the score, offline summary and
     * raw packet records for those ids.
     */
    private fun deleteSessionData(sessionIds: String) {
        logInfo("HOME..DBDataRepoPresenter", "deleteSessionData")
        taskHandler.apply {
            pelveRixScoreContainerHelper.pelveRixScoreContainer.deleteMMPacketsBySessionIds(
                contentResolver,
                sessionIds
            )
            offlineSessionSummaryContainerHelper.offlineSessionSummaryContainer.deleteOfflineSessionSummaryBySessionIds(
                contentResolver,
                sessionIds
            )
            rawSensorPacketContainerHelper.rawSensorPacketContainer.deleteRawSensorPacketBySessionIds(
                contentResolver,
                sessionIds
            )
            sessionContainerHelper.sessionContainer.deleteSessionBySessionsIDs(
                contentResolver,
                sessionIds
            )
        }
    }

    fun clearBrushingDataPostDate(
        timestampMinusOneMonth: Long,
        batchSize: Int,
        dataPurgeFinishCb: () -> Unit
    ) {
        logInfo("HOME..DBDataRepoPresenter", "clearBrushingDataPostDate")
        taskHandler.sessionContainerHelper.getSessionIdsPostDate(
            { _, responseObj ->
                val list = responseObj as ArrayList<*>
                // An empty batch skips the session deletes, so the string "()" is never passed on.
                if (list.isNotEmpty()) {
                    // Turns "[a, b]" into "(a, b)" for the session id list
                    val listOfStrings = list.toString()
                        .replace("[", "(")
                        .replace("]", ")")
                    deleteSessionData(listOfStrings)
                }
                deleteMomentData(timestampMinusOneMonth)
                // Called only after all the deletes above have been issued within this same
                // callback.
                dataPurgeFinishCb()
            }, contentResolver, timestampMinusOneMonth, batchSize
        )
    }

}
