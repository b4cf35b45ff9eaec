/*
 * Uploads unsynced content likes one at a time, then hands control to the next upload state.
 * startSync loads the pending likes and resets index. processNextLike posts a like that has no
 * guid and updates one that has a guid. Each response callback either saves locally or skips the
 * like, and both paths lead back to processNextLike, so only one request runs at a time. A 409
 * conflict reads the server version and retries the update. When the list runs out, onComplete
 * checks the circuit breaker.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates

import android.content.Context
import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLike
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLikeContainerHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import io.reactivex.disposables.Disposable

/**
 * This class is responsible for uploading contentful like moments to server
 */
class UploadContentLikeMomentState(context: Context, dataUploadManager: DataUploadManager) : UploadState(context, dataUploadManager), KoinComponent {
    /**
     * Null when no run is active; processNextLike treats null like an exhausted list and goes to
     * onComplete.
     */
    private var likes: List<ContentLike>? = null
    /**
     * Position of the next like to send; it is incremented as each like is taken.
     */
    private var index: Int = 0
    /**
     * Holds the version-fetch subscription so that its own success and error callbacks can dispose
     * it.
     */
    private lateinit var disposable: Disposable

    private val containerHelper: ContentLikeContainerHelper by inject()

    private fun createUploadCallback(like: ContentLike): HttpResponseListener {
        return object : HttpResponseListener(stateListener) {

            override fun onResponse(code: Int, response: String) {
                PririrenLog.d("Backend", "Upload Contentful Like moment response code:$code response:$response")

                // Check if response code 201 then update the local data
                if (code == 201) {
                    // A 201 response without an extractable guid is handled like a failure: the
                    // like stays unsynced and the next one is sent.
                    val guid = extractGuid(response)
                    if (guid != null) {
                        like.isSynced = true
                        like.version = 1
                        like.guid = guid
                        updateContentLikeLocally(like)
                        return
                    }
                }
                processNextLike()
            }
        }
    }

    // Update contentLike data
    private fun updateContentLike(like: ContentLike) {
        val guid = like.guid
        if (guid != null) {
            AppServices.getBackendService(context).sendContentLikeData(object : HttpResponseListener(stateListener) {

                override fun onResponse(code: Int, response: String) {

                    when (code) {

                        200 -> {
                            like.isSynced = true
                            // The version is taken from the ETag when MomentUtil has one;
                            // otherwise the like keeps its old version.
                            MomentUtil.getEtagVersion()?.let { versionNumber ->
                                like.version = versionNumber.toInt()
                            }
                            PririrenLog.d("Backend", "ContentLike update response:$response")

                            updateContentLikeLocally(like)
                            return
                        }
                        409 -> {
                            logError("ContentLike moment version conflict with contentful Id " + like.contentId)
                            PririrenLog.d("Backend", "ContentLike moment version conflict current version : " + like.version)
                            // Reads the current server version for this guid. On success the like
                            // takes that version, is saved without advancing, and the update is
                            // sent again. Example: local version 2 conflicts, the server returns
                            // "3", the like is saved as version 3 and updateContentLike retries
                            // with it.
                            disposable = sendMoment(context, stateListener, guid).subscribe({ version: String ->
                                PririrenLog.d("Backend", "ContentLike moment version conflict read new version from server: $version")
                                if (parseVersion(version, like)) {
                                    updateContentLikeLocally(like, false)
                                    disposable.dispose()
                                    updateContentLike(like)
                                } else {
                                    disposable.dispose()
                                    processNextLike()
                                }
                            }, { throwable: Throwable ->
                                PririrenLog.e("BackendError", throwable.message)
                                disposable.dispose()
                                processNextLike()
                            })
                            return
                        }
                        else -> {
                            PririrenLog.d("Backend", "Update ContentLikeMoment Failed:$code")
                            processNextLike()
                            return
                        }
                    }
                }
            }, like, guid)
        }
    }

    /**
     * canUploadNextMoment is false during a conflict retry because the retried update's own
     * callback calls processNextLike. Advancing here as well would start a second request
     * alongside it.
     */
    internal fun updateContentLikeLocally(like: ContentLike, canUploadNextMoment: Boolean = true) {

        containerHelper.updateMomentToSyncValues(like) { message ->
            PririrenLog.i("Backend", "ContentLike update with Data Core response = $message")
            if (canUploadNextMoment)
                processNextLike()

        }
    }

    /**
     * Returns false and leaves the version unchanged for text such as "abc"; "7" sets version 7
     * and returns true.
     */
    private fun parseVersion(version: String, contentLike: ContentLike): Boolean {
        return try {
            contentLike.version = version.toInt()
            true
        } catch (e: NumberFormatException) {
            PririrenLog.e("Backend Error", e.message)
            false
        }
    }

    private fun postNewLike(like: ContentLike) {
        AppServices.getBackendService(context).sendContentLike(createUploadCallback(like), like)
    }

    private fun processNextLike() {

        val mLikeList = likes
        mLikeList?.let {
            // With two likes: index 0 sends the first like and becomes 1, index 1 sends the second
            // and becomes 2, then 2 is not less than the size, so onComplete runs.
            if (mLikeList.size > index) {
                val like = mLikeList[index++]
                if (like.guid == null) {
                    postNewLike(like)
                } else {
                    updateContentLike(like)
                }
                return
            }
        }
        onComplete()
    }

    override fun startSync() {
        containerHelper.getToBeSynced { moments: Any? ->

            if (moments == null) {
                onComplete()
                return@getToBeSynced
            }

            val momBeans = moments as List<*>
            if (momBeans.isEmpty()) {
                onComplete()
                return@getToBeSynced
            }
            index = 0
            // Entries that are not ContentLike are dropped; if none remain, processNextLike goes
            // straight to onComplete.
            likes = momBeans.filterIsInstance<ContentLike>()
            processNextLike()

        }
    }

    override fun onComplete() {
        likes = null

        val service = AppServices.getBackendService(context)
        val breaker = service.circuitBreaker

        // When sensor uploads are blocked, the whole sync ends here and the floss state is
        // skipped; the block is lifted after the listener is told.
        if (breaker.isUploadSensorDataBlocked) {
            PririrenLog.d("Backend", "Sensor data upload blocked by circuitBreaker")
            stateListener.onAllSyncComplete()
            breaker.unblockSensorDataUpload()

        } else {
            // Otherwise the floss upload state is registered as the next handler before this state
            // reports completion.
            val nextState = stateListener.flossUploadState
            stateListener.setCompletionHandler(nextState)

            stateListener.onStateComplete()
        }

    }
}
