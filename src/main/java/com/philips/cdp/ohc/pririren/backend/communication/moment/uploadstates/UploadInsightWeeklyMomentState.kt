/*
 * Uploads locally pending weekly insights to the backend one at a time, then hands control to the
 * next upload state. startSync loads the pending list from the container helper, resets the index
 * and starts the loop. uploadNextInsight takes the item at index and either creates it on the
 * server (no guid) or updates it (guid present). Each HTTP callback ends in uploadNextInsight,
 * directly or once the local save finishes, so items are sent strictly in sequence. When the list
 * runs out, onComplete passes control on, and a 409 conflict refetches the server version and
 * retries the same item.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates

import android.content.Context
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeekly
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeeklyContainerHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import io.reactivex.disposables.Disposable

class UploadInsightWeeklyMomentState(context: Context, dataUploadManager: DataUploadManager) : UploadState(context, dataUploadManager), KoinComponent {
    /**
     * Position of the next item to send. It is advanced before the request goes out, so the 409
     * retry, which calls updateInsightWeekly directly, resends the same item without moving the
     * index.
     */
    private var index: Int = 0
    private var insightsToSync: List<InsightWeekly>? = null

    private val containerHelper by inject<InsightWeeklyContainerHelper>()

    /**
     * Assigned only in the 409 branch and disposed in every outcome of that subscription.
     */
    private lateinit var disposable: Disposable

    private fun createUploadCallback(insightWeekly: InsightWeekly): HttpResponseListener {
        return object : HttpResponseListener(stateListener) {
            override fun onResponse(responseCode: Int, response: String) {
                PririrenLog.d("Backend", "Upload weekly Insight moment response code:$responseCode response:$response")

                // 201 means the server created the record. It starts at version 1 with the
                // returned guid. If no guid can be read, the item stays unsynced and the loop
                // moves on.
                if (responseCode == 201) {
                    val guid = extractGuid(response)

                    guid?.let {
                        insightWeekly.isSynced = true
                        insightWeekly.version = 1
                        insightWeekly.guid = guid
                        updateInsightLocally(insightWeekly)
                    } ?: uploadNextInsight()
                } else {
                    uploadNextInsight()
                }
            }
        }
    }

    /**
     * The retry after a conflict passes false. The save then only persists the new version, and
     * the retried request's own callback continues the loop, so there is never a second chain
     * walking the list.
     */
    private fun updateInsightLocally(insightWeekly: InsightWeekly, canUploadNextMoment: Boolean = true) {
        containerHelper.updateMomentsInsightWeeklyToSync(insightWeekly) {
            PririrenLog.i("Backend", "Insight Weekly update with Data Core response = $it")
            if (canUploadNextMoment)
                uploadNextInsight()
        }
    }

    /**
     * Returns whether the server version parsed. For example, "3" sets version 3 and returns true,
     * while a non-numeric string leaves the version unchanged and returns false.
     */
    private fun parseAndApplyVersion(version: String, insightWeekly: InsightWeekly): Boolean {
        try {
            insightWeekly.version = version.toInt()
            return true
        } catch (nfe: NumberFormatException) {
            PririrenLog.e("Backend Error", nfe.message)
        }

        return false
    }

    private fun updateInsightWeekly(insightWeekly: InsightWeekly) {
        // uploadNextInsight routes only items with a guid here, and the conflict retry reuses the
        // same guid.
        if (insightWeekly.guid != null) {
            val backendService: DataCoreManager = AppServices.getBackendService(context)
            backendService.sendInsightWeeklyData(
                object : HttpResponseListener(stateListener) {
                    override fun onResponse(responseCode: Int, response: String) {
                        when (responseCode) {
                            200 -> {
                                insightWeekly.isSynced = true
                                // The version comes from the ETag when one is available; otherwise
                                // the local version is kept.
                                MomentUtil.getEtagVersion()?.let {
                                    insightWeekly.version = it.toInt()
                                }
                                PririrenLog.d("Backend", "Insight Weekly update response:$response")
                                updateInsightLocally(insightWeekly)
                            }
                            409 -> {
                                logError("Insight  Weekly moment version conflict with brushing week id " + insightWeekly.brushingWeekID)
                                PririrenLog.d("Backend", "Insight  Weekly moment version conflict current version : " + insightWeekly.version)

                                // Reads the current server copy by guid to learn its version. On
                                // success the version is applied, saved locally and the update
                                // retried. On a parse failure or request error the item is
                                // skipped.
                                disposable = sendMoment(
                                    context, stateListener,
                                    insightWeekly.guid
                                ).subscribe({
                                    val version = it as String
                                    PririrenLog.d(
                                        "Backend",
                                        "Insight Weekly moment version conflict read new version from server: $version"
                                    )
                                    if (!parseAndApplyVersion(version, insightWeekly)) {
                                        disposable.dispose()
                                        uploadNextInsight()
                                    } else {
                                        updateInsightLocally(insightWeekly, false)
                                        disposable.dispose()

                                        // Try again to update it now with the correct version
                                        updateInsightWeekly(insightWeekly)
                                    }
                                }, { error ->
                                    PririrenLog.e("BackendError", error.message)
                                    disposable.dispose()
                                    uploadNextInsight()
                                })

                            }
                            else -> {
                                // Any other status skips this item without marking it synced.
                                PririrenLog.d("Backend", "Update InsightWeeklyMoment Failed:$responseCode")
                                uploadNextInsight()
                            }
                        }
                    }
                }, insightWeekly, insightWeekly.guid
            )
        }
    }

    private fun uploadNewInsight(insightWeekly: InsightWeekly) {
        val backendService: DataCoreManager = AppServices.getBackendService(context)
        backendService.sendInsightWeekly(createUploadCallback(insightWeekly), insightWeekly)
    }

    private fun uploadNextInsight() {
        if (insightsToSync != null && insightsToSync!!.size > index) {
            // Post-increment reads then advances. With two items and index 0, item 0 is sent and
            // index becomes 1. After item 1 is sent, index 2 equals the size and the next call
            // completes.
            val insightWeekly = insightsToSync!![index++]

            if (insightWeekly.guid != null)
                updateInsightWeekly(insightWeekly)
            else
                uploadNewInsight(insightWeekly)
        } else {
            onComplete()
        }
    }

    override fun startSync() {
        containerHelper.getWeeklyInsightsToBeSynced {
            // A null or empty result completes the state at once and sends no request.
            if (it == null) {
                onComplete()
            } else {
                val momentsInsightWeeklyToSync = it as List<InsightWeekly>
                if (momentsInsightWeeklyToSync.isEmpty()) {
                    onComplete()
                } else {
                    index = 0
                    // Keeps only InsightWeekly elements, so the loop bound is the filtered size.
                    insightsToSync = momentsInsightWeeklyToSync.filterIsInstance<InsightWeekly>()
                    uploadNextInsight()
                }
            }
        }
    }

    /**
     * Clears the list so a later startSync starts from a fresh fetch. The completion handler is
     * set before onStateComplete so the listener moves to insightWeeklyPrivaNexMapUploadState.
     */
    override fun onComplete() {
        insightsToSync = null
        PririrenLog.d("Backend", "Start uploading ......UploadPrisaVoMapMomentState")
        stateListener.setCompletionHandler(stateListener.insightWeeklyPrivaNexMapUploadState)
        stateListener.onStateComplete()
    }
}
