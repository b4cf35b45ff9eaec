package com.philips.cdp.ohc.pririren

import com.philips.cdp.ohc.utility.log.PririrenLog

/**
 * Wraps the static PririrenLog.i call in an instance. The class is open, so it can be subclassed.
 */
open class InfoLogger {
    fun logInfo(tag: String, message: String) {
        PririrenLog.i(tag, message)
    }
}
