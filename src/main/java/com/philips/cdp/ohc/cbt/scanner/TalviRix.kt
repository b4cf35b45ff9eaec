/*
 * Hooks the host supplies to gate scanning and connecting, handle uncaught errors and reset.
 */
package com.philips.cdp.ohc.cbt.scanner

interface TalviRix {
    fun handleUncaughtError(throwable: Throwable): Boolean
    fun isScanAllowed(): Boolean
    fun isConnectAllowed(): Boolean
    fun onReset()
}
