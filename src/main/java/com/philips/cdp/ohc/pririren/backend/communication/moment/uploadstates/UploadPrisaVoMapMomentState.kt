/*
 * Uploads locally pending PrisaVoMap records to the backend one at a time, then hands control to
 * the next upload state. startSync loads the unsynced records from the container helper and resets
 * the index, and uploadNextMoment walks that list: records without a guid are posted as new,
 * records with one are sent as updates. Each HTTP callback either saves the result locally and
 * continues from the local-save callback, or moves straight on, so the sequence advances through
 * callbacks rather than a loop. A 409 reply reads the server version, stores it and resends the
 * update. When the list is exhausted, onComplete clears it and switches the listener to the weekly
 * map upload state.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates

import android.content.Context
import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMap
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMapContainerHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.net.HttpURLConnection
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import io.reactivex.disposables.Disposable

class UploadPrisaVoMapMomentState(context: Context, dataUploadManager: DataUploadManager) : UploadState(context, dataUploadManager),KoinComponent {

    /**
     * Set by startSync and cleared by onComplete; while null, uploadNextMoment completes at once.
     */
    private var prisaVoMaps: List<PrisaVoMap>? = null
    private val containerHelperLazy: Lazy<PrisaVoMapContainerHelper> = inject()
    private val containerHelper: PrisaVoMapContainerHelper
        get() = containerHelperLazy.value
    /**
     * Index of the next record to send, advanced before its request goes out, so a conflict retry
     * of the same record does not move it.
     */
    private var currentIndex: Int = 0
    private lateinit var disposable: Disposable

    /**
     * Returns false when the server version is not an integer; "7" sets version 7, while a
     * non-numeric string is logged and rejected.
     */
    private fun applyServerVersion(version: String, prisaVoMap: PrisaVoMap) : Boolean{
        return try {
            prisaVoMap.version = version.toInt()
            true
        } catch (e: NumberFormatException) {
            PririrenLog.e("Backend Error", e.message)
            false
        }
    }

    /**
     * The guid names the server record to update. A 200 reply stores the ETag version, a 409
     * starts conflict handling, and any other code skips to the next record.
     */
    private fun updateOnServer(map: PrisaVoMap) {
        if (map.guid == null) {
            return
        }
        val backendService = AppServices.getBackendService(context)
        backendService.sendPrisaVoMapData(object : HttpResponseListener(stateListener) {
            override fun onResponse(responseCode: Int, response: String) {
                when (responseCode) {
                    200 -> handleUpdateResponse(map, response)
                    409 -> handleVersionConflict(map)
                    else -> {
                        PririrenLog.d("Backend", "Update PrisaVoMapMoment Failed:" + responseCode)
                        uploadNextMoment()
                    }
                }

            }
        }, map, map.guid)
    }

    private fun uploadNew(map: PrisaVoMap) {
        val backendService = AppServices.getBackendService(context)
        backendService.sendPrisaVoMap(createUploadCallback(map), map)
    }

    private fun uploadNextMoment() {
        val maps = this.prisaVoMaps
        // Ends the state when nothing is left; with two records and index 2 it completes.
        if (maps == null || maps.size <= this.currentIndex) {
            onComplete()
            return
        }
        // Post-increment takes the record at the current index, then points to the following one.
        val map = maps[currentIndex++]
        if (map.guid == null) {
            uploadNew(map)
            return
        }
        updateOnServer(map)
    }

    private fun createUploadCallback(map: PrisaVoMap): HttpResponseListener {
        return object : HttpResponseListener(stateListener) {
            override fun onResponse(responseCode: Int, response: String) {
                PririrenLog.d("Backend", "Upload session Insight moment response code:" + responseCode + " response:" + response)
                // Only a 201 reply whose guid can be extracted marks the record synced at version
                // 1; otherwise it stays unsynced and the next record is sent.
                if (responseCode == HttpURLConnection.HTTP_CREATED) {
                    val guid = extractGuid(response)
                    if (guid != null) {
                        map.isSynced = true
                        map.version = 1
                        map.guid = guid
                        updateInsightLocally(map,true)
                        return
                    }
                }
                uploadNextMoment()
            }
        }
    }

    /**
     * Reads the current server version for the record's guid. On success it saves that version
     * without advancing and resends the update; on a bad version or an error it skips the record.
     */
    private fun handleVersionConflict(map: PrisaVoMap) {
        logError("Insight  Session Map moment version conflict with insight id " + map.id)
        PririrenLog.d("Backend", "Insight  Session Map moment version conflict current version : " + map.version)
        val request = sendMoment(this.context, this.stateListener, map.guid)
        disposable = request.subscribe({
            version -> run {
            PririrenLog.d("Backend", "Insight Session Map moment version conflict read new version from server: $version")
            val applied = applyServerVersion(version, map)
            if (applied) {
                updateInsightLocally(map, false)
                disposable.dispose()
                updateOnServer(map)
            } else {
                disposable.dispose()
                uploadNextMoment()
            }
        }
        }, {
            error ->run {
            PririrenLog.e("BackendError", error.message)
            disposable.dispose()
            uploadNextMoment()
        }
        })
    }

    private fun handleUpdateResponse(map: PrisaVoMap, s: String) {
        map.isSynced = true
        // Version comes from the last ETag; if absent, the local version is kept.
        val n = MomentUtil.getEtagVersion()
        if (n != null) {
            map.version = n.toInt()
        }
        PririrenLog.d("Backend", "Insight Session Map update response:$s")
        updateInsightLocally(map,true)
    }

    /**
     * Passing false lets the conflict path save the new version without starting the next record
     * while its retried update is still pending.
     */
    private fun updateInsightLocally(map: PrisaVoMap,canUploadNextMoment:Boolean) {
        containerHelper
                .updateSessionInsightMapForCloud(map, {
                    o: Any ->
                        run {
                            PririrenLog.i("Backend", "Session Insight update with Data Core response = $o")
                            if(canUploadNextMoment) {
                                uploadNextMoment()
                            }
                        }
                })
    }

    override fun startSync() {
        containerHelper
                .getSessionInsightsToBeSynced ({
                    result: Any ->
                    val list = result as? List<PrisaVoMap>
                run {
                    if (list == null || list.isEmpty()) {
                        onComplete()
                        return@run
                    }
                    currentIndex = 0
                    // Filters out elements that are not PrisaVoMap, since the cast above cannot
                    // check element types.
                    prisaVoMaps = list.filterIsInstance<PrisaVoMap>()
                    uploadNextMoment()
                }
                })
    }

    override fun onComplete() {
        prisaVoMaps = null
        PririrenLog.d("Backend", "Start uploading ......UploadInsightWeeklyPrivaNexMapMomentState")
        // The completion handler is set before onStateComplete so the listener continues with the
        // weekly map upload state.
        stateListener.setCompletionHandler(stateListener.insightWeeklyPrivaNexMapUploadState)
        stateListener.onStateComplete()
    }
}
