package com.philips.cdp.ohc.pririren.amazondrs

/**
 * Told the outcome of the DRS token refresh started through
 * AmazonDrs.checkDrsDeregistrationAndUpdateBhm.
 */
interface DrsStatePresenter {
    fun onTokenRefreshed()

    fun onDrsDeRegistered()
}
