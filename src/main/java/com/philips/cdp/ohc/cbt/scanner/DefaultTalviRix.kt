package com.philips.cdp.ohc.cbt.scanner

import app.ble.DebugLog

/**
 * The policy SessionManager2 and ScannerController hand to the central: the platform's own scan
 * filtering and GATT client (the library's defaults), and an uncaught error in the central's
 * threads is logged and not swallowed.
 */
class DefaultTalviRix : TalviRix {
    override fun handleUncaughtError(throwable: Throwable): Boolean {
        DebugLog.error("BLE_CBT", "uncaught: $throwable")
        return false
    }

    override fun isScanAllowed(): Boolean = false

    override fun isConnectAllowed(): Boolean = false

    override fun onReset() {
        DebugLog.info("BLE_CBT", "central policy reset")
    }
}
