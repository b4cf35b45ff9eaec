/*
 * Uploads the weekly insight maps that the container helper reports as unsynced, one at a time.
 * startSync loads the list and resets the index, and uploadNextInsight walks it: items without a
 * guid are posted as new, and items with one are sent as updates. Each response either saves the
 * item locally and then continues, or continues at once, until the list runs out and onComplete
 * hands off to the content-like upload state. The shared insights list and insightIndex keep one
 * item in flight at a time.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates

import android.content.Context
import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMap
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMapContainerHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UploadInsightWeeklyPrivaNexMapMomentState(context: Context, dataUploadManager: DataUploadManager) : UploadState(context, dataUploadManager), KoinComponent {

    /**
     * Injected through Koin and used both to read the unsynced items and to save each item's sync
     * result.
     */
    private val containerHelper by inject<InsightWeeklyPrivaNexMapContainerHelper>()
    /**
     * Assigned only in the 409 branch, and disposed from that subscription's own success and error
     * callbacks.
     */
    private lateinit var disposable : Disposable

    /**
     * Builds the listener for a first-time post of this item.
     */
    private fun createResponseCallback(insightWeeklyPrivaNexMap: InsightWeeklyPrivaNexMap): HttpResponseListener {
        return object : HttpResponseListener(stateListener) {
            override fun onResponse(responseCode: Int, response: String) {
                PririrenLog.d("Backend", "Upload weekly Brushing SummaryInsight moment response code:" + responseCode + " response:" + response)
                // The item is marked synced at version 1 only when the response is 201 and
                // extractGuid returns a guid. For any other case the item is left as it was, and
                // the chain moves on to the next one.
                if(responseCode == 201) {
                    extractGuid(response)?.let {
                        insightWeeklyPrivaNexMap.isSynced = true
                        insightWeeklyPrivaNexMap.version = 1
                        insightWeeklyPrivaNexMap.guid = it
                        updateInsightLocally(insightWeeklyPrivaNexMap)
                        // Returning here stops uploadNextInsight from running twice, because
                        // updateInsightLocally continues the chain after the local save.
                        return
                    }
                }
                uploadNextInsight()
            }
        }
    }

    /**
     * Conflict handling passes canUploadNextMoment = false, so saving the refreshed version does
     * not advance the index while the same item is being retried.
     */
    private fun updateInsightLocally(insightWeeklyPrivaNexMap: InsightWeeklyPrivaNexMap, canUploadNextMoment: Boolean = true) {
        containerHelper.updateWeeklyPrivaNexInsightAfterSync(insightWeeklyPrivaNexMap) { responseData ->
            PririrenLog.i("Backend", "Weekly Brushing Summary Insight update with Data Core response = $responseData")
            if (canUploadNextMoment)
                uploadNextInsight()
        }
    }

    /**
     * Returns false for a non-numeric string such as "abc", and the version keeps its old value.
     */
    private fun trySetVersion(str: String, insightWeeklyPrivaNexMap: InsightWeeklyPrivaNexMap): Boolean {
        return try {
            insightWeeklyPrivaNexMap.version = str.toInt()
            true
        }catch (parseException: NumberFormatException){
            PririrenLog.e("Backend Error",parseException.message)
            false
        }
    }
    /**
     * Sends an update for an item that already has a guid. The outcome is decided by the response
     * code.
     */
    private fun updateInsightRemotely(insightWeeklyPrivaNexMap: InsightWeeklyPrivaNexMap) {
        insightWeeklyPrivaNexMap.guid?.let { guid ->
            PririrenLog.d("Backend", "Insight Brushing Summary Weekly update insight : "+insightWeeklyPrivaNexMap.contentValues)
            AppServices.getBackendService(context).sendWeeklySummaryMapData(
                    object : HttpResponseListener(stateListener) {
                        override fun onResponse(responseCode: Int, data: String) {
                            PririrenLog.d("Backend", "Insight Brushing Summary Weekly update response:" + data)
                            when (responseCode) {
                                200 -> {
                                    insightWeeklyPrivaNexMap.isSynced = true
                                    // The version comes from MomentUtil.getEtagVersion when it
                                    // returns a value; otherwise the current version is kept.
                                    MomentUtil.getEtagVersion()?.let { etag ->
                                        insightWeeklyPrivaNexMap.version = etag.toInt()
                                    }
                                    updateInsightLocally(insightWeeklyPrivaNexMap)
                                    return
                                }
                                409 -> {
                                    logError("Insight Brushing Summary Weekly moment Conflict with brushing week id " + insightWeeklyPrivaNexMap.brushingWeekID)
                                    PririrenLog.d("Backend", "Insight Brushing Summary Weekly moment version conflict current version : " + insightWeeklyPrivaNexMap.version)
                                    // On a conflict, sendMoment reads the server's current version
                                    // for this guid, and the update is then retried with that
                                    // version.
                                    disposable = sendMoment(context, stateListener, guid)
                                            .subscribe({ version ->
                                                PririrenLog.d("Backend", "Insight Brushing Summary Weekly moment version conflict read new version from server: " + version)
                                                val concurrentHandlingDone = trySetVersion(version, insightWeeklyPrivaNexMap)
                                                if(concurrentHandlingDone) {
                                                    // For example, with local version 2 and a server
                                                    // reply of "3", the item is saved locally at version
                                                    // 3 without advancing, and the remote update is sent
                                                    // again with version 3.
                                                    updateInsightLocally(insightWeeklyPrivaNexMap, canUploadNextMoment = false)
                                                    disposable.dispose()
                                                    updateInsightRemotely(insightWeeklyPrivaNexMap)
                                                } else {
                                                    disposable.dispose()
                                                    // An unreadable version abandons this item and moves
                                                    // on, so it stays unsynced locally.
                                                    uploadNextInsight()
                                                }
                                            }, { throwable ->
                                                PririrenLog.e("BackendError", throwable.message)
                                                disposable.dispose()
                                                uploadNextInsight()
                                            })

                                }
                                else -> {
                                    PririrenLog.d("Backend", "Update InsightPrivaNexWeeklyMoment Failed:" + responseCode)
                                    uploadNextInsight()
                                }
                            }

                        }
                    }, insightWeeklyPrivaNexMap,
                    guid)
        }
    }

    /**
     * Posts an item that has no guid yet, using the 201 handling in createResponseCallback.
     */
    private fun uploadNewInsight(insightWeeklyPrivaNexMap: InsightWeeklyPrivaNexMap) {
        AppServices.getBackendService(context).sendWeeklySummaryMap(createResponseCallback(insightWeeklyPrivaNexMap), insightWeeklyPrivaNexMap)
    }

    /**
     * Position of the next item to send. It is reset to 0 by startSync.
     */
    private var insightIndex = 0

    private var insights: List<InsightWeeklyPrivaNexMap>? = null

    /**
     * For a list of two items, calls with index 0 and then 1 send items 0 and 1. The third call
     * finds size 2 not greater than index 2 and calls onComplete.
     */
    private fun uploadNextInsight() {
        insights?.let { momentList ->
            if (momentList.size > insightIndex) {
                // The index is raised before the item is sent, so that the response callback,
                // which calls back into this method, picks up the following item.
                insightIndex++
                momentList[insightIndex - 1].apply {
                    guid?.let {
                        updateInsightRemotely(this)
                        return
                    }
                    // This moment has not been posted once, so post it
                    uploadNewInsight(this)
                    return
                }
            }
        }

        //No remaining moments, so complete the task
        onComplete()
    }

    override fun startSync() {
        containerHelper.getWeeklyPrivaNexInsightsToBeSynced { responseData ->
            val insightList = responseData as List<*>?
            if (insightList.isNullOrEmpty()) {
                // A null or empty list skips straight to the next upload state.
                onComplete()
            } else {
                // The index is reset for each sync. Elements that are not
                // InsightWeeklyPrivaNexMap are dropped, so the list may be shorter than the
                // response.
                insightIndex = 0
                insights = insightList.filterIsInstance<InsightWeeklyPrivaNexMap>()
                uploadNextInsight()
            }
        }
    }

    /**
     * Clears the list so that any later call to uploadNextInsight ends at once. It then sets
     * contentLikeUploadState as the next handler and signals that this state is done.
     */
    override fun onComplete() {
        insights = null
        PririrenLog.d("Backend", "Start uploading ......UploadContentLikeMomentState")
        stateListener.setCompletionHandler(stateListener.contentLikeUploadState)
        stateListener.onStateComplete()
    }

}
