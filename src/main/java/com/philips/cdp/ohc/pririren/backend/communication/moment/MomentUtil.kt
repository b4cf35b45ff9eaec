/*
 * Shared helpers for moment traffic: reading single fields out of JSON response text, caching an
 * etag, mapping brush modes to labels, building Detail entries and wrapping a moment upload in an
 * RxJava Observable. On subscription, uploadMoment creates a MomentUploadListener and passes it
 * with the guid to the backend service. The listener then turns the HTTP response into either
 * onNext with the version or onError. The etag lives in the companion object, so storeEtag and
 * getEtagVersion share one process-wide value.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment

import android.content.Context
import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode
import com.philips.cdp.ohc.utility.log.PririrenLog
import eventbus.postEvent
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.net.HttpURLConnection

class MomentUtil {
    companion object {
        /**
         * Written only by storeEtag and read by getEtagVersion; it is null until something is
         * stored.
         */
        private var etag: String? = null

        /**
         * Returns a top-level key's value as a string; org.json coerces numbers, so "version": 3
         * gives "3". Returns null when the key is absent or the text does not parse, and parse
         * failures are logged at info level instead of thrown.
         */
        private fun getFieldFromResponse(key: String, response: String?): String? {
            try {
                val obj = JSONObject(response)
                if (obj.has(key)) {
                    return obj.getString(key)
                }
            } catch (e: JSONException) {
                PririrenLog.i("MomentUtil", "getFieldFromResponse: $e")
            }

            return null
        }

        private fun getVersion(response: String?): String? {
            return getFieldFromResponse("version", response)
        }

        private fun uploadMomentAndEmit(context: Context, guid: String, dataUploader: DataUploadManager, emitter: ObservableEmitter<String>) {
            val uploadListener = MomentUploadListener(dataUploader, emitter)
            AppServices.getBackendService(context).sendMomentData(uploadListener, guid)
        }

        /**
         * Mode.valueOf throws IllegalArgumentException for an unknown name. TOUCHUP is reported
         * with the CLEAN label, and every other mode with its own label.
         */
        fun getBrushModeValue(brushingMode: String): String {
            val brushMode = BrushMode.Mode.valueOf(brushingMode)
            val mode = if (brushMode == BrushMode.Mode.TOUCHUP) BrushMode.Mode.CLEAN else brushMode
            return PririrenUtils.getBrushModeLabel(mode)
        }

        /**
         * Returns null when no etag is stored. A stored value that is not a decimal integer makes
         * toInt throw NumberFormatException.
         */
        fun getEtagVersion(): Int? {
            val etag = MomentUtil.etag

            return if (etag != null) {
                etag.toInt()
            } else {
                null
            }
        }

        fun getGuid(response: String): String? {
            return getFieldFromResponse("guid", response)
        }

        fun getLastModified(response: String): Long {
            return PririrenDateUtils.parseUtcTimestamp(getFieldFromResponse("lastModified", response))
        }

        fun createDetail(detailType: String, detailValue: String?): Detail {
            val detail = Detail()
            detail.type = detailType
            detail.value = detailValue

            return detail
        }

        fun uploadMoment(context: Context, dataUploadManager: DataUploadManager, guid: String): Observable<String> {
            // Nothing is sent until a subscriber arrives, and each subscription starts its own
            // upload. No path in the listener calls onComplete.
            return Observable.create { emitter -> uploadMomentAndEmit(context, guid, dataUploadManager, emitter) }

        }

        fun showDebugToast(message: String) {
            postEvent(EventBusKey.DEBUG_TOAST, message)
        }

        /**
         * Logs the value and replaces the cached etag; passing null clears it.
         */
        fun storeEtag(mEtag: String?) {
            PririrenLog.i("Backend", "etag : $mEtag")
            etag = mEtag
        }

        class MomentUploadListener(dataUploader: DataUploadManager, private val emitter: ObservableEmitter<String>) : HttpResponseListener(dataUploader) {

            /**
             * Success needs both status 200 and a non-empty version field. For example, a 200 body
             * of {"version":"4"} emits "4". A 200 without a version, or any other status, emits a
             * bare Throwable with no message.
             */
            override fun onResponse(statusCode: Int, response: String) {
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    val sequence = MomentUtil.getVersion(response)

                    if (sequence == null || sequence.isEmpty()) {
                        emitter.onError(Throwable())
                    } else {
                        emitter.onNext(sequence)
                    }
                } else {
                    emitter.onError(Throwable())
                }
            }
        }
    }
}
