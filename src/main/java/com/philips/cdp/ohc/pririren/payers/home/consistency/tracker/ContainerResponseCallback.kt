/*
 * Bridges the container query callback to a suspended coroutine, resuming it with the first
 * Insurance in the result list or with null.
 */
package com.philips.cdp.ohc.pririren.payers.home.consistency.tracker

import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import kotlinx.coroutines.CancellableContinuation

internal class ContainerResponseCallback(private val continuation: CancellableContinuation<Insurance?>) : CallerDataCallback {
    override fun onContainerResponse(code: Int, results: Any?) {
        // The response code is ignored. A null or empty list gives null, and with several records
        // only index 0 is returned.
        val resultList: ArrayList<*>? = results as ArrayList<*>?
        if (!resultList.isNullOrEmpty()) {
            continuation.resumeWith(Result.success(resultList[0] as Insurance))
        } else {
            continuation.resumeWith(Result.success(null))
        }
    }
}
