/*
 * Resumes a suspended sync with the sent Insurance when the HTTP response succeeds, otherwise with
 * null. The response body is not read.
 */
package com.philips.cdp.ohc.pririren.payers.home.consistency.tracker

import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CancellableContinuation

class SyncResponseCallback(
    private val continuation: CancellableContinuation<Insurance?>,
    private val insurance: Insurance
) : HttpResponseListener(null) {
    override fun onResponse(responseCode: Int, response: String?) {
        // Any code from 200 to 299 counts as success, so 204 returns the record while 404 or 500
        // return null and leave it unsynced.
        when (responseCode) {
            in 200..299 -> {
                PririrenLog.d("BcbsFormationTracker", "syncToDc : successFul ..")
                continuation.resumeWith(Result.success(insurance))
            }
            else -> {
                continuation.resumeWith(Result.success(null))
            }
        }
    }
}
