/*
 * Device-deletion failure callback that cancels the view model's startJob before logging.
 */
package com.philips.cdp.ohc.pririren.menu.product_details

import com.philips.cdp.ohc.utility.log.PririrenLog

internal class DeleteDeviceFailed(
    private val model: ProductDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        model.startJob.cancel()
        PririrenLog.v("KMMDART", "manual connect delete device fail")
    }
}
