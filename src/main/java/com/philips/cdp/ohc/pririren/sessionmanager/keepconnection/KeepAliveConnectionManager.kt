/*
 * Declares how callers start and stop the keep-alive that runs while charging.
 */
package com.philips.cdp.ohc.pririren.sessionmanager.keepconnection

interface KeepAliveConnectionManager {
    fun onCharging()
    fun cancelAll()
}
