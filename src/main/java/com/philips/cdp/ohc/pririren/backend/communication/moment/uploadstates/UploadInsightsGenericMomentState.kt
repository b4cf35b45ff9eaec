/*
 * Uploads locally stored insights to the backend one at a time, then passes control to the weekly
 * insight upload state. startSync loads the pending insights and starts the chain.
 * uploadNextInsight sends the next insight as a new record when it has no guid, or as an update
 * when it has one. Each response handler either retries the same insight or calls
 * uploadNextInsight, directly or once the local store confirms its save, so requests go out one
 * after another. When the list runs out, onComplete clears it and hands over to the next state.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates

import android.content.Context
import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.Insight
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.InsightContainerHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.net.HttpURLConnection
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import io.reactivex.disposables.Disposable

internal class UploadInsightsGenericMomentState(
    context: Context,
    dataUploadManager: DataUploadManager
) : UploadState(context, dataUploadManager), KoinComponent {

    /**
     * Holds the subscription for the server version read after a conflict; the subscriber disposes
     * it once the version is handled.
     */
    private lateinit var disposable: Disposable

    /**
     * Together with index this works as a cursor over the insights queued by startSync.
     */
    private var insightsToSync: List<Insight>? = null
    /**
     * Position of the next insight to send; it advances before the request goes out, so a conflict
     * retry reuses the same insight without moving the cursor.
     */
    private var index: Int = 0


    private val containerHelper: InsightContainerHelper by inject()

    /**
     * Only a 201 Created whose body yields a guid marks the insight synced at version 1 and saves
     * it; the save callback then continues the chain. Any other code, or a 201 without a guid,
     * skips straight to the next insight and leaves this one unsynced.
     */
    private fun createUploadCallback(insight: Insight): HttpResponseListener {
        return object : HttpResponseListener(stateListener) {
            override fun onResponse(responseCode: Int, response: String) {
                PririrenLog.d("Backend", "Upload Insights moment response code:$responseCode response:$response")
                if (responseCode == HttpURLConnection.HTTP_CREATED) {
                    val guid = extractGuid(response)
                    if (guid != null) {
                        insight.isSynced = true
                        insight.version = 1
                        insight.guid = guid
                        updateInsightLocally(insight)
                        return
                    }
                }
                uploadNextInsight()
            }
        }
    }

    /**
     * Sends an update for an insight that already has a server guid; without a guid nothing is
     * sent.
     */
    private fun updateInsightGeneric(insight: Insight) {
        if (insight.guid != null) {
            AppServices.getBackendService(context).sendInsightData(object : HttpResponseListener(stateListener) {
                override fun onResponse(responseCode: Int, response: String) {
                    when (responseCode) {
                        HttpURLConnection.HTTP_OK -> {
                            insight.isSynced = true
                            // The new version comes from MomentUtil.getEtagVersion(); when that
                            // returns null the insight keeps its old version.
                            MomentUtil.getEtagVersion()?.let {
                                insight.version = it.toInt()
                            }
                            PririrenLog.d("Backend", "Insight update response:$response")
                            updateInsightLocally(insight)
                        }
                        // A 409 means the local version is stale: the server's version is read,
                        // stored, and the same update is sent again. Each further conflict repeats
                        // this read and retry.
                        HttpURLConnection.HTTP_CONFLICT -> {
                            logError("Insight moment version conflict with insight id " + insight.id)
                            PririrenLog.d("Backend", "Insight moment version conflict current version : " + insight.version)
                            // Read the server's current version, then retry the update with it
                            val versionRequest = sendMoment(context, stateListener, insight.guid)
                            disposable = versionRequest
                                .subscribe({ version ->
                                    PririrenLog.d("Backend", "Insight moment version conflict read new version from server: $version")
                                    val applied = parseAndApplyVersion(version, insight)
                                    if (applied) {
                                        // Saved with false so the chain does not advance here; the
                                        // retry below is still pending and moves on through its
                                        // own response.
                                        updateInsightLocally(insight, false)
                                        disposable.dispose()
                                        updateInsightGeneric(insight)
                                    } else {
                                        disposable.dispose()
                                        uploadNextInsight()
                                    }
                                }, { error ->
                                    PririrenLog.e("BackendError", error.message)
                                    disposable.dispose()
                                    uploadNextInsight()
                                })
                        }
                        else -> {
                            PririrenLog.d("Backend", "Update InsightMoment Failed:$responseCode")
                            uploadNextInsight()
                        }
                    }
                }
            }, insight, insight.guid)
        }
    }

    /**
     * With the default true, the next upload starts only from the store's callback, so it never
     * overlaps the save.
     */
    private fun updateInsightLocally(insight: Insight, canUploadNextMoment: Boolean = true) {
        containerHelper.updateMomentToSyncValues(insight) {
            PririrenLog.i("Backend", "Insight update with Data Core response = " + it)
            if (canUploadNextMoment) uploadNextInsight()
        }
    }

    /**
     * Reports a bad value as false instead of throwing: "7" sets version 7 and returns true, while
     * "7.0" fails toInt and returns false, so the caller skips to the next insight.
     */
    private fun parseAndApplyVersion(version: String, insight: Insight): Boolean {
        return try {
            insight.version = version.toInt()
            true
        } catch (e: NumberFormatException) {
            PririrenLog.e("Backend Error", e.message)
            false
        }
    }

    private fun uploadNewInsight(insight: Insight) {
        AppServices.getBackendService(context).sendInsight(createUploadCallback(insight), insight)
    }

    private fun uploadNextInsight() {
        // Once index reaches the size, for example index 3 in a 3-item list, the run ends through
        // onComplete.
        if (insightsToSync != null && insightsToSync!!.size > index) {
            val insight = insightsToSync!![index++]
            if (insight.guid != null) {
                updateInsightGeneric(insight)
            } else {
                uploadNewInsight(insight)
            }
        } else {
            onComplete()
        }
    }

    override fun startSync() {
        containerHelper.getInsightToBeSynced(
                {
                    // A null, non-list or empty result completes the state at once.
                    if ((it as? List<*>).isNullOrEmpty()) {
                        onComplete()
                        return@getInsightToBeSynced
                    }

                    index = 0
                    // Non-Insight elements are dropped; if none remain, uploadNextInsight finds an
                    // empty list and completes immediately.
                    insightsToSync = it.filterIsInstance<Insight>()
                    uploadNextInsight()
                }
        )
    }

    /**
     * Clears the list so a later startSync starts fresh, then names the weekly insight state as
     * the next handler before signalling completion.
     */
    public override fun onComplete() {
        insightsToSync = null
        PririrenLog.d("Backend", "Start uploading ......UploadInsightWeeklyMomentState")
        stateListener.setCompletionHandler(stateListener.insightWeeklyUploadState)
        stateListener.onStateComplete()
    }
}
