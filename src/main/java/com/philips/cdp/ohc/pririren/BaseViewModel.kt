/*
 * Shared ViewModel base that gives subclasses a connectivity check and thin PririrenLog wrappers.
 */
package com.philips.cdp.ohc.pririren

import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.pririren.utils.NetworkUtil
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.log.PririrenLog

open class BaseViewModel : ViewModel() {

    val isInternetAvailable: Boolean
        get() = NetworkUtil.hasInternetConnection(UtilityAppContext.getAppContext())
    fun logD(tag: String, message: String?) {
        PririrenLog.d(tag, message)
    }

    fun logI(tag: String, message: String?) {
        PririrenLog.i(tag, message)
    }
}
