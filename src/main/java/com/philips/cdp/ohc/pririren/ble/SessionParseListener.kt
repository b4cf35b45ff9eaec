/*
 * Callback pair: a parse-start notice and a parsed notice carrying a nullable BleStateListener.
 */
package com.philips.cdp.ohc.pririren.ble

import listeners.BleStateListener

interface SessionParseListener {
    fun onSessionParsed(session: BleStateListener?)
    fun onParseStart()
}
