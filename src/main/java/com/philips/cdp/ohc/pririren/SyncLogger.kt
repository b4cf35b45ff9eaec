package com.philips.cdp.ohc.pririren

import com.philips.cdp.ohc.utility.log.PririrenLog

/**
 * Logger of the background sync. logNothing and logNoOp keep their call sites but write nothing.
 */
object SyncLogger {

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        PririrenLog.i(tag, message)
    }

    @JvmStatic
    fun logNothing(message: String) {
    }

    @JvmStatic
    fun logNoOp(tag: String, message: String) {
    }
}
