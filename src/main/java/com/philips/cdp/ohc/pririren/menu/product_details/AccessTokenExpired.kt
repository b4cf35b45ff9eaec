/*
 * Runs when the access token has expired. It cancels the view model's startJob and logs, then has
 * DartUtils refresh the token, with AccessTokenRefreshed(model) for success and
 * AccessTokenRefreshFailed for failure.
 */
package com.philips.cdp.ohc.pririren.menu.product_details

import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.utility.log.PririrenLog

internal class AccessTokenExpired(
    private val model: ProductDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        model.startJob.cancel()
        PririrenLog.v(
            "KMMDART",
            "initManualConnectDartDeregisterDevice onAccessTokenExpired",
        )
        DartUtils.refreshAccessToken(
            model.coCoManager,
            AccessTokenRefreshed(model),
            AccessTokenRefreshFailed,
        )
    }
}
