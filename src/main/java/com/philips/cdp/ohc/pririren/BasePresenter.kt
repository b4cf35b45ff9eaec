package com.philips.cdp.ohc.pririren

import com.philips.cdp.ohc.utility.log.PririrenLog

/**
 * Base of the home screen presenters: logging under the caller's tag.
 */
abstract class BasePresenter {

    fun logInfo(tag: String, message: String) {
        PririrenLog.i(tag, message)
    }

    fun logDebug(tag: String, message: String) {
        PririrenLog.d(tag, message)
    }
}
