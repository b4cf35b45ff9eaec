package com.philips.cdp.ohc.pririren.ble

import bluetooth.BleStateListener

/**
 * Callbacks for session parsing. A parsed session is delivered as a BleStateListener.
 */
interface SessionParseListener {
    fun onSessionParsed(session: BleStateListener)
    fun onParseStart()
}
