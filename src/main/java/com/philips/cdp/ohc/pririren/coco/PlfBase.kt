/*
 * Gives platform classes shared helpers: info logs under the fixed tag "Platform", and named
 * traces through FirebaseTraceHelper, where stopping returns the helper's result.
 */
package com.philips.cdp.ohc.pririren.coco

import com.philips.cdp.ohc.pririren.SyncLogger
import app.resources2.FirebaseTraceHelper

open class PlfBase {
    companion object {
        private const val TAG = "Platform"
    }

    fun logI(message: String) {
        SyncLogger.logInfo(TAG, message)
    }

    fun startFBTrace(traceType: String) {
        FirebaseTraceHelper.startTrace(traceType)
    }

    fun stopFBTrace(traceType: String): Boolean {
        return FirebaseTraceHelper.stopTrace(traceType)
    }
}
