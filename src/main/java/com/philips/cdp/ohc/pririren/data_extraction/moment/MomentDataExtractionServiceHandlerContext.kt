/*
 * Runs moment extraction for a queue of types, one at a time. startDataExtraction removes
 * duplicate types, creates a MomentDataExtractor and polls the first type. downloadData fetches
 * that type on a coroutine, onMomentFetchCompleted filters the response, and the result reaches
 * the listener. An unauthorized reply triggers one token refresh and one retry. Here only
 * startDataExtraction calls processNextType, so each later type starts only when processNextType
 * is called again. When the queue is empty, the run resets and reports completion. setListener
 * must be called before startDataExtraction, otherwise the first results are dropped.
 */
package com.philips.cdp.ohc.pririren.data_extraction.moment

import responsemodels.MomentResponse2
import app.oblania.NetworkError
import app.oblania.StringListHolder
import usecase.MomentFilterUseCase
import usecase.MomentUseCase
import auth.AccessTokenCallback
import io.ktor.http.HttpStatusCode
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.authsatk.AuthSatkException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.LinkedList

class MomentDataExtractionServiceHandlerContext(
    private val coCoManager:CoCoManager,
    private val momentUseCase: MomentUseCase,
    private val momentFilterUseCase: MomentFilterUseCase,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * FIFO queue of types still to fetch; poll takes from the head.
     */
    private val pendingTypes = LinkedList<DataExtractionType>()
    /**
     * Type being fetched, set by pollNextType; every failure and result callback reports against
     * it.
     */
    private var currentType: DataExtractionType? = null
    private var extractor: MomentDataExtractor? = null
    /**
     * Handle of the latest launched coroutine; each download and each filter replaces it, so
     * cancel stops only the most recent one.
     */
    private var job: Job = SupervisorJob()
    private var listener: MomentDataExtractionListener? = null
    private var baseUrl:String? = null

    init {
        reset()
    }

    private fun reset() {
        pendingTypes.clear()
        extractor = null
    }

    /**
     * True for HTTP codes 401 through 403 inclusive; a null code never counts as unauthorized.
     */
    private fun isUnauthorizedError(errorCode: Int?): Boolean {
        return errorCode != null && (HttpStatusCode.Unauthorized.value..HttpStatusCode.Forbidden.value).contains(
            errorCode
        )
    }

    private fun log(message: String) {
        PririrenLog.i("BACKEND_DATA_EXTRACTION", message)
    }

    /**
     * Forces a token refresh. On success, the same current type is downloaded again with
     * afterTokenRefresh set, so a second unauthorized reply goes to handleFetchFailure.
     */
    private fun onAccessTokenExpired() {

        log(message = "onAccessTokenExpired")
        // Refresh the access token, then retry the download
        AppServices.getBackendService(UtilityAppContext.getAppContext())
            .refreshTokenWithHardFlag(
                object : AccessTokenCallback {
                    override fun onSuccess() {
                        downloadData(afterTokenRefresh = true)
                    }

                    override fun onError(exception: AuthSatkException) {
                        // A failed refresh reports the current type as failed.
                        listener?.onFailure(currentType!!)
                    }

                }, true,
                "BACKEND_DATA_EXTRACTION extractMomentData"
            )
    }

    private fun handleFetchFailure(error: NetworkError) {
        log(message = "onDataFetchFailure $currentType ${error.errorCode} ${error.errorDescription}")
        // For example, a 403 after a refresh gives onFailure(type), while a 500 gives
        // onDataFiltered(type, null), just like a type with no data.
        if (isUnauthorizedError(error.errorCode) || error == NetworkError.connectTimeout) {
            listener?.onFailure(currentType!!)
        } else {
            // we failed to fetch data - report no data for this type.
            handleDataFiltered(null)
        }
    }

    private fun handleDataFiltered(data: StringListHolder?) {
        log(message = "onDataFiltered")
        listener?.onDataFiltered(currentType!!, data)
    }

    private fun onMomentFetchCompleted(response: MomentResponse2) {
        log(message = "onMomentFetchCompleted")
        // If the extractor was nulled by cancel or completion, nothing is filtered and the
        // listener hears nothing for this type.
        job = CoroutineScope(dispatcher).launch {
            extractor?.filterData(currentType!!, response, ::handleDataFiltered)
        }
    }

    private fun handleDownloadComplete() {
        log(message = "onDownloadComplete")
        // The queue and the extractor are cleared before the listener is notified.
        reset()
        listener?.onDownloadComplete()
    }

    private fun pollNextType(): DataExtractionType? {
        // An empty queue yields null, which also clears currentType.
        currentType = pendingTypes.poll()
        return currentType
    }

    fun cancel() {
        reset()
        // cancel does not notify the listener.
        job.cancel()
    }

    // afterTokenRefresh: this attempt follows a token refresh, so another unauthorized reply
    // ends the type instead of refreshing again. A user's Retry starts with a fresh refresh.
    fun downloadData(afterTokenRefresh: Boolean = false) {
        // While the app is in the background, the current type fails without a fetch.
        if (!PririrenUtils.isAppForeground()) {
            listener?.onFailure(currentType!!)
            return
        }
        job = CoroutineScope(dispatcher).launch {
            // The isUnauthorized flag comes from MomentDataExtractor, which sets it only for 401
            // and 403.
            extractor?.downloadData(currentType!!,baseUrl!!, ::onMomentFetchCompleted) { isUnauthorized, error ->
                if (isUnauthorized && !afterTokenRefresh) {
                    onAccessTokenExpired()
                } else {
                    handleFetchFailure(error)
                }
            }
        }
    }

    fun startDataExtraction(baseUrl:String, dataExtractionTypes: List<DataExtractionType>) {
        reset()
        this.baseUrl =baseUrl
        // Keeps the first-seen order, so [A, B, A] queues A and then B; an empty list goes
        // straight to completion.
        val uniqueTypes =
            Collections.synchronizedSet<DataExtractionType>(mutableSetOf<DataExtractionType>())
                .apply {
                    addAll(dataExtractionTypes)
                }.toSet()

        //remove duplicate types for eg user set the same type twice ..

        pendingTypes.addAll(uniqueTypes)
        // A fresh extractor for each run; later callbacks skip their work once reset has set it to
        // null.
        extractor = MomentDataExtractor(momentUseCase, momentFilterUseCase,coCoManager)
        processNextType()
    }

    fun setListener(listener: MomentDataExtractionListener) {
        this.listener = listener
    }

    /**
     * Public; it either starts the next queued type or finishes the run.
     */
    fun processNextType() {
        if (pollNextType() != null) {
            downloadData()
        } else {
            handleDownloadComplete()
        }
    }
}
