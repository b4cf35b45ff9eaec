/*
 * Stateless failure callback for the token refresh that writes one verbose log line and changes no
 * state.
 */
package com.philips.cdp.ohc.pririren.menu.product_details

import com.philips.cdp.ohc.utility.log.PririrenLog

internal object AccessTokenRefreshFailed : () -> Unit {
    override fun invoke() {
        PririrenLog.v("KMMDART", "initManualConnectDartDeregisterDevice access token refresh failed")
    }
}
