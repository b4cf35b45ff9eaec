/*
 * Logs each received Throwable's message at debug level; a null message appears as the text null.
 */
package com.philips.cdp.ohc.pririren

import com.philips.cdp.ohc.utility.log.PririrenLog

internal object ZalvoriaApplicationRxErrorHandler : Function1<Throwable, Unit> {

    override fun invoke(exception: Throwable) {
        PririrenLog.d("ZalvoriaApplication", "RxJavaPlugins Exceptions :" + exception.message)
    }
}
